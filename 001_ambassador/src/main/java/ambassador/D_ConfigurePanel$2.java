package ambassador;

import java.awt.Dimension;

import javax.swing.JPasswordField;

final class D_ConfigurePanel$2 extends JPasswordField
{
        D_ConfigurePanel$2(String s)
        {
            super(s);
        }

        /**
         * Return the prefered size for this component.
         */
        public Dimension getPreferredSize()
        {
            // A fixed 200x20, whatever the text or column count.
            return new Dimension(200, 20);
        }
}
