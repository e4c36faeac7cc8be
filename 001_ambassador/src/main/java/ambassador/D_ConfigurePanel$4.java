package ambassador;

import java.awt.Dimension;

import javax.swing.JScrollPane;

final class D_ConfigurePanel$4 extends JScrollPane
{

        /**
         * Calls the no-argument JScrollPane constructor implicitly, so there is no viewport view
         * until one is set.
         */
        D_ConfigurePanel$4()
        {
        }

        /**
         * Return the preferred size of this component.
         *
         * @return  Preferred size.
         */
        public Dimension getPreferredSize()
        {
            // A fixed 550x250, whatever its content.
            return new Dimension(550, 250);
        }
}
