package melrirel;

import java.io.File;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.FloatControl;
import javax.swing.JOptionPane;

public class PlayWav {
    

    /**
     * Plays the given wav file on a loop until the dialog is closed.
     * @param wavLocation path of the wav file
     */
    public void playWav (String wavLocation) {
        try {
            /**
             * Initializing file and seeing if the file exists, if it does the code runs inside there is if.
             */
                File wavPath = new File(wavLocation);
                // A missing file is only reported on standard output, with nothing shown in the
                // window.
                if(wavPath.exists()){
                    /**
                     * This is creating audio objects and converting the sound files into usable things in Java
                     */
                    // Both are closed when the note stops or anything below throws.
                    try (AudioInputStream noteChoice = AudioSystem.getAudioInputStream(wavPath);
                            Clip note = AudioSystem.getClip()) {
                        note.open(noteChoice);
                    
                        // MASTER_GAIN is in decibels and setValue sets an absolute level, so 6.0
                        // roughly doubles amplitude. A value above the control's maximum throws and
                        // lands in the catch.
                        FloatControl gainControl = (FloatControl) note.getControl(FloatControl.Type.MASTER_GAIN);
                        gainControl.setValue(6.0f); // Set gain to 6 decibels.
                    
                        FloatControl gainControl2 = (FloatControl) note.getControl(FloatControl.Type.MASTER_GAIN);
                        gainControl2.setValue(6.0f); // Set gain to 6 decibels.
                    
                        note.loop(Clip.LOOP_CONTINUOUSLY);
                        // The dialog is modal and blocks here, which is what keeps the loop playing
                        // until it is closed.
                        JOptionPane.showMessageDialog(null, "press enter to stop playing note"); // Dialog box frame. Closing it stops the note.

                        note.stop(); // Stopping note
                    }

                }else{
                    System.out.println("Cant find file");
                }  
            }
            catch(Exception ex) {
                // Unsupported formats, unavailable lines or a missing gain control all end up
                // here, and the click then plays nothing.
                ex.printStackTrace();
            }
        
    }// playWav method
}
