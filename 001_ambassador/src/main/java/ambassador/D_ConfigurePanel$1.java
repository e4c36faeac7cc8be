package ambassador;

import com.novell.application.console.widgets.NTabbedPane;

import java.awt.Dimension;

/**
 * Tab pane with a fixed width of 620. Its height is the base preferred height plus the panel's
 * m_preferredPropertyTabHeight, e.g. 300 + 100 gives 620x400.
 */
final class D_ConfigurePanel$1 extends NTabbedPane
{
        private final D_ConfigurePanel m_panel;
        D_ConfigurePanel$1(D_ConfigurePanel conf)
        {
            super();
            m_panel = conf;
        }

        /**
         * Keeps layouts from shrinking the pane below its preferred size.
         */
        public Dimension getMinimumSize()
        {
            return getPreferredSize();
        }

        public Dimension getPreferredSize()
        {
            Dimension dim = super.getPreferredSize();
            return new Dimension(620, dim.height + m_panel.m_preferredPropertyTabHeight);
        }
}
