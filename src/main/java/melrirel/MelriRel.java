package melrirel;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class MelriRel extends JFrame implements ActionListener {
    
    /**
     * This field is the window that gets shown and sized; the MelriRel object itself is never
     * made visible.
     */
    JFrame frame = new JFrame("22  Guitar Tuner");
    JLabel label = new JLabel("Welcome to Guitar Tuner '22"); 
    JLabel label2 = new JLabel("Select a Note:"); 
    JPanel panel = new JPanel();
    PlayWav wav = new PlayWav();
    
    /**
     * 6 buttons are created, one for each note you can select.
     */
    JButton buttonE = new JButton("E");
    JButton buttonA = new JButton("A");
    JButton buttonD = new JButton("D");
    JButton buttonG = new JButton("G");
    JButton buttonB = new JButton("B");
    JButton buttonLittle = new JButton("e");
    ButtonGroup notesGroup = new ButtonGroup();
    
    
    public MelriRel() {

        /**
         * Setting Action Commands for the buttons so I can use a switch statement for the actionPerformed method
         * and I add a event listener to them aswell.
         */
        buttonE.setActionCommand("playE");
        // Each action command must match a case label in actionPerformed exactly, otherwise the
        // click falls through to default and plays nothing.
        notesGroup.add(buttonE);
        buttonE.addActionListener(this);
        
        buttonA.setActionCommand("playA");
        notesGroup.add(buttonA);
        buttonA.addActionListener(this);
        
        buttonD.setActionCommand("playD");
        notesGroup.add(buttonD);
        buttonD.addActionListener(this);
        
        buttonG.setActionCommand("playG");
        notesGroup.add(buttonG);
        buttonG.addActionListener(this);
        
        buttonB.setActionCommand("playB");
        notesGroup.add(buttonB);
        buttonB.addActionListener(this);
        
        buttonLittle.setActionCommand("playLittle");
        notesGroup.add(buttonLittle);
        buttonLittle.addActionListener(this);

        
        /**
         * Adding the Panel to the frame and adding the layout to South so that Java auto does it.
         */
        frame.add(panel, BorderLayout.PAGE_END);
        /**
         * Adding the label to the frame and adding the layout to North so that Java auto does it.
         */
        frame.add(label, BorderLayout.PAGE_START);
        frame.add(label2, BorderLayout.CENTER);

        
        /**
         * Making the frame visible and making it the correct size.
         */
        frame.setVisible(true);
        frame.pack();
        // Because this comes after pack, the fixed 1200 by 800 size replaces the packed size.
        frame.setSize(1200, 800);
        
        /**
         * Allowing the program to be closed when someone clicks the X.
         */
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        
        
        /**
         * Giving the label an empty border and a larger font.
         */
        label.setBorder(BorderFactory.createEmptyBorder(30, 30, 30, 30));
        label2.setBorder(BorderFactory.createEmptyBorder(30, 30, 30, 30));

        label.setFont(new Font("Verdana", Font.BOLD, 50));
        label2.setFont(new Font("Verdana", Font.BOLD, 50));
        
        /**
         * Giving the panel a border and adding a grid layout used for the BUTTONS.
         */
        panel.setBorder(BorderFactory.createEmptyBorder(30, 30, 30, 30));
        // One row, with zero meaning any number of columns, so the six buttons share the width
        // equally in the order they are added below.
        panel.setLayout(new GridLayout(1, 0));
        panel.setSize(100, 100);
        
        /**
         * Adding the buttons to the panel.
         */
        panel.add(buttonE);
        panel.add(buttonA);
        panel.add(buttonD);
        panel.add(buttonG);
        panel.add(buttonB);
        panel.add(buttonLittle);
        
        /**
         * Making the buttons a specific font and size
         */
        buttonE.setFont(new Font("Verdana", Font.PLAIN, 40));
        buttonA.setFont(new Font("Verdana", Font.PLAIN, 40));
        buttonD.setFont(new Font("Verdana", Font.PLAIN, 40));
        buttonG.setFont(new Font("Verdana", Font.PLAIN, 40));
        buttonB.setFont(new Font("Verdana", Font.PLAIN, 40));
        buttonLittle.setFont(new Font("Verdana", Font.PLAIN, 40));
        
    }
    /**
     * This method is the actionPerformed method and takes the action you performed on the GUI button and 
     * checks its Action Command using a switch statement and depending on what it is it runs those lines of code.
     * This all used to set up sound files.
     */
    
    @Override
    public void actionPerformed(ActionEvent buttonClick) {
        
        // This runs on the event thread, and playWav does not return until its dialog is closed,
        // so no other note can be picked while one is playing.
        switch (buttonClick.getActionCommand()) {
            case "playE":
                // Relative file names resolve against the directory the program was started from,
                // not the class location.
                wav.playWav("noteE.wav");
                break;
            case "playA":
                wav.playWav("noteA.wav");
                break;
            case "playD":
                wav.playWav("noteD.wav");
                break;
            case "playG":
                wav.playWav("noteG.wav");
                break;
            case "playB":
                wav.playWav("noteB.wav");
                break;
            case "playLittle":
                wav.playWav("noteLittle.wav");
                break;
            default:
                break;
        }   
    }
    /**
     * This where the code enters 
     * @param args
     * @throws FileNotFoundException
     * @throws IOException 
     */
    public static void main(String[] args) throws FileNotFoundException, IOException{ 
        // The constructor builds and shows the window, and the open frame keeps the program
        // running until it is closed.
        new MelriRel();
    }
}
