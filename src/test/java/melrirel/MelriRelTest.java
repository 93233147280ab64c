/*
 * Checks the window a new MelriRel puts on screen: it must already be showing when the constructor
 * returns, and its content pane's BorderLayout holds the heading at the top, the prompt in the
 * centre and a panel of note buttons at the bottom.
 */
package melrirel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

class MelriRelTest {

    /**
     * The window main opens: its title and size, the heading, the prompt and the six note
     * buttons in string order along the bottom.
     */
    @Test
    void showsTheTunerWindow() {
        MelriRel tuner = new MelriRel();
        try {
            assertTrue(tuner.frame.isShowing());
            assertEquals("22  Guitar Tuner", tuner.frame.getTitle());
            assertEquals(new Dimension(1200, 800), tuner.frame.getSize());

            BorderLayout layout = (BorderLayout) tuner.frame.getContentPane().getLayout();
            assertEquals("Welcome to Guitar Tuner '22", ((JLabel) layout.getLayoutComponent(BorderLayout.PAGE_START)).getText());
            assertEquals("Select a Note:", ((JLabel) layout.getLayoutComponent(BorderLayout.CENTER)).getText());

            // Joining the button texts with spaces and trimming lets one assertion check both the
            // labels and their order in the panel.
            String buttons = "";
            for (Component button : ((JPanel) layout.getLayoutComponent(BorderLayout.PAGE_END)).getComponents()) {
                buttons += ((JButton) button).getText() + " ";
            }
            assertEquals("E A D G B e", buttons.trim());
        } finally {
            // Disposing in finally closes the frame even when an assertion fails, so no window
            // outlives the test.
            tuner.frame.dispose();
        }
    }
}
