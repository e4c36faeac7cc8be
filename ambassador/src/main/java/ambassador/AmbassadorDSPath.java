/*
 * Holds a numeric type with a volume and path, all set once by the constructor and only read
 * afterwards.
 */
package ambassador;

/**
 * A typed volume and path pair.
 */
public class AmbassadorDSPath {
	private static final String fileName = "snapins.ambassador.AmbassadorDSPath";

	private Long m_type;
	private String m_path;
	private String m_volume;

	public AmbassadorDSPath(long type, String volume, String path) {
		// Boxed once here, so getType returns the same Long object on every call.
		m_type = new Long(type);
		m_path = path;
		m_volume = volume;
	}

	public String getPath() {
		return m_path;
	}

	public Long getType() {
		return m_type;
	}

	public String getVolume() {
		return m_volume;
	}
}
