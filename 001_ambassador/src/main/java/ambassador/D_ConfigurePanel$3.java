package ambassador;

import java.awt.Dimension;

import javax.swing.JScrollPane;

final class D_ConfigurePanel$3 extends JScrollPane
{

        /**
         * i and j go straight to JScrollPane's vertical and horizontal scrollbar policies.
         */
        D_ConfigurePanel$3(int i, int j)
        {
            super(i, j);
        }

        /**
         * 0.0 left-aligns the pane inside alignment-aware layouts such as BoxLayout.
         */
        public float getAlignmentX() {
            return 0.0F;
        }

        /**
         * Return the preferred size of this component.
         *
         * @return  Preferred size.
         */
        public Dimension getPreferredSize()
        {
            // A fixed 600x200, whatever its content.
            return new Dimension(600, 200);
        }
}
