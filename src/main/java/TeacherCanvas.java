/*
 * A full-screen touch canvas for a catching quiz game: a letter or a sum is shown on a board and
 * the player steers a student sprite under five falling columns to catch the matching value. One
 * thread started in the constructor runs run(), which steps a state machine in the `state` field:
 * logo animation, staged resource loading, menu, ad fetch, gameplay and a result screen. paint()
 * draws whatever that state calls for, and the touch callbacks change the state and the control
 * flags. The game thread, paint() and the touch handlers all share the same fields. High scores
 * come from a Recordstore at load time and are saved when a level's record is beaten and again in
 * stop().
 */
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.media.control.VolumeControl;
import javax.microedition.sensor.Data;
import javax.microedition.sensor.DataListener;
import javax.microedition.sensor.SensorConnection;
import javax.microedition.sensor.SensorInfo;
import javax.microedition.sensor.SensorManager;

/**
 * Runnable lets the constructor start run() on a thread built over this object. playerUpdate(),
 * the PlayerListener callback that soundload() registers on the background player, ignores every
 * event.
 */
public class TeacherCanvas extends Canvas implements Runnable, PlayerListener, DataListener {

    /**
     * Owning MIDlet: run() reads its state_tracker to decide whether to do any work, and pause,
     * quit and link opening go through its lifecycle and platformRequest methods.
     */
    TeacherMidlet midlet;
    Thread gameThread;
    Sprite Splashscreen, ok, back, quit, menu, resume_option, about, pause;
    int volume, volume1;

    private static class UnsupportedOperationException {

        public UnsupportedOperationException(String string) {
        }
    }
    /**
     * menu_screen selects the sub-screen while state is 2: 0 main menu, 1 level choice, 2 sound
     * option, 3 tutorial, 7 credits. It must go back to 0 before the main menu buttons respond again.
     */
    int loadPercent = 0, ticks = 0, menu_screen = 0, score, state;
    double hit_ratio, hit_counter = 0, firing_counter = 0;
    /**
     * flag_restart is set when a result screen returns to the menu, and flag_resume when
     * hideNotify() pauses a game. Either flag makes the next Start press call restart_game();
     * flag_resume also shows and enables the Resume bar.
     */
    boolean game_finish = false, flag_restart = false, flag_resume = false,
            sleeping = false, win = true, portrait, down_button_pressed = false,
            down_button_released = false, flag_train2 = false, flag_bolly_pos = false,
            keypressed, flag_train2_stopped = false, flag_train = false;
    static boolean event = false;
    Font font;
    Runtime r = Runtime.getRuntime();
    Random random1 = new Random();
    Random random2 = new Random();
    Random random3 = new Random();
    /**
     * Supplies the stored high scores as value1..value3 for loadData step 50. HighScoreSave stores
     * them with slot 1, 2 or 3 for elementary, middle and high.
     */
    Recordstore record;
    String volume_as_string, volume_as_string1, exc;
    Sprite go_ad, skip_ad, menu_start, menu_setting, menu_tutorial,
            menu_quit, menu_credits, elementary, middle, high, highscore;
    /**
     * Eight copies of one bar image, placed under labels in loadData: 0 start, 1 tutorial, 2
     * options, 3 credits, 4 resume, 5 to 7 the three level rows. pointerPressed hit-tests these
     * bars rather than the label sprites.
     */
    Sprite[] menu_bar = new Sprite[8];
    Sprite tutorial_text, button_up, button_down, Down;
    boolean buttonup = false, buttondown = false;
    int screentobuttonheight = 230;
    Sprite fb, speaker, yes, no, life_bar, correct, wrong;
    /**
     * A correct or wrong popup rises one pixel per paint and stays visible for 15 paints, counted
     * in the matching short counter.
     */
    boolean correct_show = false, wrong_show = false;
    short correct_show_count = 0, wrong_show_count = 0;
    Sprite Background, Student, Teacher;
    /**
     * Pixels moved per tick: the student moves playerspeed sideways, and the columns fall
     * numbers_downspeed normally or numbers_down_maxspeed while Down is held. numbers_down holds
     * whichever of the two applies this tick.
     */
    int playerspeed = 12, playermaxspeed = 10, numbers_down = 2, numbers_downspeed = 2, numbers_down_maxspeed = 10;
    boolean numbers_press = false;
    /**
     * Tick counter for the two-frame teacher and student animations; a frame swaps each time it is
     * a multiple of 6.
     */
    short teacherframe = 0;
    /**
     * marks counts catches in the correct column and life counts down from 3; a game ends when it
     * reaches 0. index is the column, 0 to 4, that holds the correct value this round.
     */
    int marks = 0, life = 3, operand1 = 5, operand2 = 12, operand1_paint, operand2_paint, result_paint, index;
    /**
     * operator is 0 for plus or times and 1 for minus or divide. answer is the sum's result, and
     * question_mark picks the hidden part (0 first operand, 1 second, 2 answer). result holds that
     * hidden value, or a letter index 0..25 in level 0.
     */
    int operator = 0, result, answer, question_mark;
    Sprite[] numbers_sprite;
    /**
     * Value shown in each of the five columns this round; numbers[index] equals result.
     */
    int numbers[];
    /**
     * Falling sprites in three rows of five: slots 0 to 4 hold the units digit or letter of each
     * column, 5 to 9 its tens digit and 10 to 14 its hundreds digit. Slot i belongs to column i %
     * 5.
     */
    Sprite numbers_moving[] = new Sprite[15];
    /**
     * Marks which slots are still in play for catching; update() clears a slot once it falls below
     * y 290.
     */
    boolean numbers_move[] = new boolean[15];
    Sprite start_test;
    /**
     * start is set by the first tap on the game screen and starts the first round.
     * start_continuous then keeps new rounds coming, and round_going is true while a round's
     * columns fall.
     */
    boolean start = false, start_continuous = false, round_going = false;
    /**
     * Operands are drawn by rejection from nextInt(random_no_range), so they lie in
     * [random_no_lowest, random_no_range - 1]; with 10 and 1 that is 1..9. The result bounds set
     * the window that distractor values are drawn from.
     */
    int random_no_range = 6, random_no_lowest = 1, result_lowest = 1, result_highest = 1;
    /**
     * testlevel selects the quiz: 0 letters, 1 addition and subtraction, 2 multiplication and
     * division. total counts finished rounds and drives the difficulty steps in
     * calculateoperands().
     */
    short testlevel = 2, total = 0;
    /**
     * Counts the repeated final loadData passes; state moves to the volume prompt when it reaches
     * 120.
     */
    int splashscreenwait = 0;
    /**
     * Per column, whether the value has a tens or hundreds digit sprite that must move and be
     * drawn with it.
     */
    boolean tenth_digit[] = new boolean[5];
    boolean hundredth_digit[] = new boolean[5];
    /**
     * Letter images are loaded from files named by the lowercase array. The uppercase array is
     * what paint() writes on the board, with both arrays indexed by result.
     */
    Sprite alphabets_images[] = new Sprite[26];
    char alphabets[] = {'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z'};
    char alphabets_small[] = {'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z'};
    /**
     * Best marks per level, loaded in loadData step 50 and compared against marks when a game
     * ends.
     */
    int highscore_elementary = 0, highscore_middle = 0, highscore_high = 0;
    Player fireSound = null, backgroundSound = null;
    VolumeControl fireVolume, backgroundVolume;
    /**
     * 10 for sound on and 0 for off; soundload() scales it by 8 into the 0..80 player level.
     */
    int volume_level = 10;
    int x_sensor, y_sensor;
    /**
     * Divisor and repeat count used by getX() and getY().
     */
    final static int BUFFER_SIZE = 3;
    private static SensorConnection iConnection;
    String url = "", image_url = "", error = "";
    Image ad_image, vservImage;
    String vservString;
    /**
     * Set to 2 at the end of Geturl(); paint() and pointerReleased() act on the ad screen only
     * when it is 2.
     */
    int vser1inneractive2 = 0;
    private boolean adRequestBoolean = false;
    int touchstart = 0;
    Sprite logo, stepore, stepore_g, stepore_a, stepore_m, stepore_e, stepore_s;
    /**
     * Frames counted after the last logo letter has settled; at 80 the logo is dropped and loading
     * begins.
     */
    int logotimer = 0;

    public TeacherCanvas(TeacherMidlet midlet) {
        // Failures in creating or loading the store are swallowed here. loadData step 50 reads its
        // values inside its own try, so the high scores then stay 0.
        try {
            record = new Recordstore();

        } catch (Exception re) {
        }
        try {
            record.load();
        } catch (Exception re) {
        }
        this.midlet = midlet;

        // Full-screen mode has to be set before getWidth() and getHeight() are read for the logo
        // layout below.
        setFullScreenMode(true);
        // State 0 is the logo animation that run() drives through logoanimation().
        state = 0;



        try {
            logo = new Sprite(Image.createImage("/res/logo/logo.png"));
            stepore = new Sprite(Image.createImage("/res/logo/stepore.png"));
            // The word image sits at (80, 254). Each letter starts past the right edge, every one
            // further out than the last: g at width plus its own width, a 50 px beyond that, then
            // gaps of 60, 70 and 80. logoanimation() slides them in one after another.
            stepore.setPosition(80, 254);
            stepore_g = new Sprite(Image.createImage("/res/logo/g.png"));
            stepore_g.setPosition(getWidth() + stepore_g.getWidth(), stepore.getY() - 13);
            stepore_a = new Sprite(Image.createImage("/res/logo/a.png"));
            stepore_a.setPosition(getWidth() + stepore_g.getWidth() + 50, stepore.getY() - 13);
            stepore_m = new Sprite(Image.createImage("/res/logo/m.png"));
            stepore_m.setPosition(stepore_a.getX() + stepore_a.getWidth() + 60, stepore.getY() - 13);
            stepore_e = new Sprite(Image.createImage("/res/logo/e.png"));
            stepore_e.setPosition(stepore_m.getX() + stepore_m.getWidth() + 70, stepore.getY() - 13);
            stepore_s = new Sprite(Image.createImage("/res/logo/s.png"));
            stepore_s.setPosition(stepore_e.getX() + stepore_e.getWidth() + 80, stepore.getY() - 13);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        // The canvas becomes current before the thread starts so that the first repaint() calls
        // reach this screen.
        Display.getDisplay(midlet).setCurrent(this);
        loadPercent = 0;
        font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE);
        // The constructor always creates the thread here because the field starts null; stop()
        // later clears it.
        if (gameThread == null) {
            gameThread = new Thread(this);
        }
        gameThread.start();

    }

    /////Accelerometer Functions///////
    private SensorConnection openAccelerationSensor() {
        // retrieve the sensors for acceleration sensing
        SensorInfo[] infos = SensorManager.findSensors("acceleration", null);
        if (infos.length == 0) {
            return null;
        }
        // pick the first sensor whose first channel delivers int data,
        // falling back to the first sensor
        int i = 0;
        for (i = 0; i < infos.length && infos[i].getChannelInfos()[0].getDataType() != 2; i++) {
        }
        try {
            return (SensorConnection) Connector.
                    open((i == infos.length) ? infos[0].getUrl() : infos[i].getUrl());
        } catch (Exception e) {
            return null;
        }
    }

    public void dataReceived(SensorConnection connection, Data[] datas, boolean dataLost) {
        x_sensor = getX(datas);
        y_sensor = getY(datas);


        throw new java.lang.UnsupportedOperationException("Not supported yet.");

    }

    /**
     * Reads channel 0 in portrait or channel 1 in landscape. It sums the first value of that
     * channel BUFFER_SIZE times and divides by BUFFER_SIZE, so a reading of 7 gives 21 / 3 = 7.
     * Integer division truncates toward zero.
     */
    private int getX(Data[] aData) {
        int x_axis = 0;
        boolean isPortrait = getHeight() > getWidth();
        int index = (isPortrait) ? 0 : 1;
        try {
            for (int i = 0; i < BUFFER_SIZE; i++) {
                x_axis += aData[index].getIntValues()[0];
            }
            x_axis = x_axis / BUFFER_SIZE;
        } catch (IllegalStateException e) {
            for (int i = 0; i < BUFFER_SIZE; i++) {
                x_axis += (int) aData[index].getDoubleValues()[0];
            }
            x_axis = x_axis / BUFFER_SIZE;
        }
        // In portrait the sign is flipped so that the result points the same way as in landscape.
        return (isPortrait) ? -x_axis : x_axis;
    }

    /**
     * Converts the Data values to suit the required calculations
     */
    private int getY(Data[] aData) {
        int y_axis = 0;
        boolean isPortrait = getHeight() > getWidth();
        // The channel choice is the reverse of getX(): channel 1 in portrait, channel 0 in
        // landscape, with no sign change.
        int index = (isPortrait) ? 1 : 0;
        try {
            for (int i = 0; i < BUFFER_SIZE; i++) {
                y_axis += aData[index].getIntValues()[0];
            }
            y_axis = y_axis / BUFFER_SIZE;
        } catch (IllegalStateException e) {
            for (int i = 0; i < BUFFER_SIZE; i++) {
                y_axis += (int) aData[index].getDoubleValues()[0];
            }
            y_axis = y_axis / BUFFER_SIZE;
        }
        return y_axis;
    }

    /**
     * Called once per game-thread pass in state 0. Each letter moves 10 px left while it is still
     * right of its stop point, which depends on the previous letter's current position, so the
     * letters settle in order g, a, m, e, s.
     */
    public void logoanimation() {

        // g stops 30 px past the end of the word image; a stops 5 px after g, m and e stop flush
        // against their predecessors, and s overlaps e by 10 px.
        if (stepore_g.getX() > stepore.getX() + stepore.getWidth() + 30) {
            stepore_g.move(-10, 0);
        }
        if (stepore_a.getX() > stepore_g.getX() + stepore_g.getWidth() + 5) {
            stepore_a.move(-10, 0);
        }
        if (stepore_m.getX() > stepore_a.getX() + stepore_a.getWidth()) {
            stepore_m.move(-10, 0);
        }
        if (stepore_e.getX() > stepore_m.getX() + stepore_m.getWidth()) {
            stepore_e.move(-10, 0);
        }
        // The hold timer only counts once s has settled, which in turn needs every earlier letter
        // to have stopped first.
        if (stepore_s.getX() > stepore_e.getX() + stepore_e.getWidth() - 10) {
            stepore_s.move(-10, 0);
        } else {
            if (logotimer < 80) {
                logotimer++;
            } else {
                // None of the logo sprites is used outside state 0, so they are released before
                // moving to the loading state.
                logo = null;
                stepore = null;
                stepore_g = null;
                stepore_a = null;
                stepore_m = null;
                stepore_e = null;
                stepore_s = null;
                state = 1;


            }
        }
    }

    /*This function fetches an ad, extracts its link and image url
    and loads the ad image.*/
    public void Geturl() {
        // Both are cleared first so that a link or image from an earlier fetch cannot be shown;
        // paint() in state 788 checks ad_image for null.
        ad_image = null;
        url = null;
        String ad = "Display................";
        FetchAd fetchAd = new FetchAd();
        try {
            // If the request throws, ad keeps its initial value and the tag parsing below runs on
            // that text.
            ad = fetchAd.requestAd(getWidth(), getHeight());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        url = fetchAd.xmlparser(ad, "<tns:URL>", "</tns:URL>");
        // Removes every "amp;" so that "&amp;" in the XML becomes "&". For example "a?x=1&amp;y=2"
        // becomes "a?x=1&y=2".
        while (url.indexOf("amp;") != -1) {
            String part1 = url.substring(0, url.indexOf("amp;"));
            String part2 = url.substring(url.indexOf("amp;") + 4);
            url = (part1 + part2);
        }
        // The image link gets the same "amp;" removal as the click link.
        image_url = fetchAd.xmlparser(ad, "<tns:Image>", "</tns:Image>");
        while (image_url.indexOf("amp;") != -1) {
            String part1 = image_url.substring(0, image_url.indexOf("amp;"));
            String part2 = image_url.substring(image_url.indexOf("amp;") + 4);
            image_url = (part1 + part2);
        }
        DataInputStream dataStream = null;
        // An empty click link skips the image download altogether.
        if (url.equals("")) {
            state = 789;
        } else {
            HttpConnection connection = null;
            try {
                connection = (HttpConnection) Connector.open(image_url);
                // The image is read only when the server reports a positive length. A length of -1
                // (unknown) leaves ad_image null, and paint() then switches to state 789.
                int len = (int) connection.getLength();
                // getLength() comes from the Content-Length header.
                if (len > 0) {
                    dataStream = connection.openDataInputStream();
                    ad_image = Image.createImage(dataStream);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Closes the stream and then the connection even after a failure; close errors are
                // ignored.
                try {
                    if (dataStream != null)
                        dataStream.close();
                    if (connection != null)
                        connection.close();
                } catch (IOException e) {
                }
            }
        }
        // Takes the text xmlparser returns between these two markers and keeps only its characters
        // at positions 1 and 2.
        error = fetchAd.xmlparser(ad, "Error=", "xsi:schemaLocation");
        error = error.substring(1, 3);
        // Done last, so paint() does not try to show the ad before the link and image fields are
        // settled.
        vser1inneractive2 = 2;
    }

  
    /**
     * ************** UPDATE METHOD FOR GAME PLAY
     * **************************************
     */
    public void update() throws IOException, MediaException {

        // One gameplay tick, run by the thread about every 100 ms in state 3. The first tap starts
        // a round here; after that start_continuous makes every tick with no round going draw a
        // new one. calculateoperands() sets round_going, so the second test below fails on the
        // same tick.
        if (start && !round_going) {
            calculateoperands();
            start = false;
            start_continuous = true;
        }

        // This is where each round after the first begins, on the very tick after the previous one
        // ends.
        if (start_continuous && !round_going) {
            calculateoperands();
        }


        // Holding Down speeds the fall to numbers_down_maxspeed (10 px); otherwise the level's
        // current numbers_downspeed applies.
        if (numbers_press) {
            numbers_down = numbers_down_maxspeed;
        } else {
            numbers_down = numbers_downspeed;
        }
        if (round_going) {
            // Each column's tens and hundreds digit sprites move with its units sprite, so a
            // multi-digit value falls as one block.
            for (int i = 0; i < 5; i++) {
                numbers_moving[i].move(0, numbers_down);
                if (tenth_digit[i]) {
                    numbers_moving[i + 5].move(0, numbers_down);
                }
                if (hundredth_digit[i]) {
                    numbers_moving[i + 10].move(0, numbers_down);
                }
            }
            for (int i = 0; i < 15; i++) {
                if (numbers_move[i]) {
                    // A slot passing y 290 only leaves play; the life is taken later, when the
                    // whole round has fallen.
                    if (numbers_moving[i].getY() > 290) {
                     
                        numbers_move[i] = false;
                    } else if (Student.collidesWith(numbers_moving[i], true)) {
                        if (fireVolume != null) {
                            try {
                                fireSound.start();
                            } catch (MediaException ex) {
                                System.out.println("problem in fire sound" + ex.getMessage());
                                ex.printStackTrace();
                            }
                        }
                        // i % 5 maps any slot to its column, so slot 7 (the tens digit of column
                        // 2) counts as column 2. The popups are centred over the student, 5 px
                        // above its top.
                        if (i % 5 == index) {
                            marks++;
                            correct_show = true;
                            correct.setPosition(Student.getX() + (Student.getWidth() / 2) - (correct.getWidth() / 2), Student.getY() - correct.getHeight() - 5);
                            correct.setVisible(true);
                            
                        } else {
                            life--;
                            System.out.println("life first ...");
                            wrong_show = true;
                            wrong.setPosition(Student.getX() + (Student.getWidth() / 2) - (wrong.getWidth() / 2), Student.getY() - wrong.getHeight() - 5);
                            wrong.setVisible(true);
                        }

                        // The first catch ends the round, scored either way, and the break stops a
                        // second slot from being scored in the same tick.
                        round_going = false;
                        total++;
                        break;
                    }
                }

            }
            // Stops at the first slot still in play. If slots 0 to 9 have all left play, the round
            // ends as a miss, costing one life and counting one round.
            for (int i = 0; i < 15; i++) {
                if (numbers_move[i]) {
                    break;
                }
                if (i == 9) {
                    round_going = false;
                    
                    life--;
                    System.out.println("life second ..");
                    total++;
                }
            }
            // When lives reach 0 the level's marks are compared with its stored best. A higher
            // mark is saved and shows the win screen (state 4); otherwise the loss screen (state
            // 5) is shown. Each path sets the pose frames that paint() then animates.
            if (life == 0) {
                if (testlevel == 0) {
                    if (marks > highscore_elementary) {
                        highscore_elementary = marks;
                        try {
                            // Saves the new best straight away under slot 1; a failing save is
                            // ignored and the game still moves to the win screen.
                            record.HighScoreSave(highscore_elementary, String.valueOf(highscore_elementary), 1);
                        } catch (Exception re) {
                        }
                        state = 4;
                        Student.setFrame(4);
                        Teacher.setFrame(2);
                    } else {
                        state = 5;
                        Student.setFrame(2);
                        Teacher.setFrame(0);
                    }
                } else if (testlevel == 1) {
                    if (marks > highscore_middle) {
                        highscore_middle = marks;
                        try {
                            System.out.println("high score adding middle");
                            record.HighScoreSave(highscore_middle, String.valueOf(highscore_middle), 2);
                        } catch (Exception re) {
                        }
                        state = 4;
                        Student.setFrame(4);
                        Teacher.setFrame(2);
                    } else {
                        state = 5;
                        Student.setFrame(2);
                        Teacher.setFrame(0);
                    }
                } else if (testlevel == 2) {
                    if (marks > highscore_high) {
                        highscore_high = marks;
                        try {
                            System.out.println("high score adding high");
                            record.HighScoreSave(highscore_high, String.valueOf(highscore_high), 3);
                        } catch (Exception re) {
                        }
                        state = 4;
                        Student.setFrame(4);
                        Teacher.setFrame(2);
                    } else {
                        state = 5;
                        Student.setFrame(2);
                        Teacher.setFrame(0);
                    }
                }
                // fireVolume is non-null only when soundload() created both players, so it is used as
                // the guard before closing them.
                if (fireVolume != null) {
                    fireSound.close();
                    backgroundSound.close();
                }
            }
        }

        // The teacher swaps between frames 0 and 1 every 6 ticks. Resetting the counter to 0 and
        // then adding 1 makes the next swap come 6 ticks later.
        if (teacherframe % 6 == 0) {
            if (Teacher.getFrame() == 0) {
                Teacher.setFrame(1);
            } else if (Teacher.getFrame() == 1) {
                Teacher.setFrame(0);
            }
            teacherframe = 0;
            teacherframe++;
        } else {
            teacherframe++;
        }
        // button_up sits at the bottom right and moves the student right by playerspeed;
        // button_down sits at the bottom left and moves it left. Either one also swaps the walking
        // frames 0 and 1.
        if (buttonup) {
            Student.move(playerspeed, 0);
            if (Student.getFrame() == 0) {
                Student.setFrame(1);
            } else if (Student.getFrame() == 1) {
                Student.setFrame(0);
            }
        } else if (buttondown) {
            Student.move(-playerspeed, 0);
            if (Student.getFrame() == 0) {
                Student.setFrame(1);
            } else if (Student.getFrame() == 1) {
                Student.setFrame(0);
            }
        }
        // Keeps the student inside the playfield after the move.
        checkbound(Student);
    }

    /**
     * Builds one round. It applies the difficulty step for the current total, resets the slots,
     * picks the correct column and four different distractors, creates their digit or letter
     * sprites, places the columns along y 20 and then sets round_going.
     */
    public void calculateoperands() {
        // The table is keyed on exact totals, so each step's settings stay in force until the next
        // threshold is reached. Level 0 has no steps.
        if (testlevel == 1) {
            if (total == 7) {
                // For example, at total 7 in level 1 operands come from 5..14 and the columns fall
                // 3 px per tick.
                random_no_range = 15;
                random_no_lowest = 5;
                numbers_downspeed = 3;
            } else if (total == 15) {
                random_no_range = 15;
                random_no_lowest = 5;
                numbers_downspeed = 3;
                playermaxspeed = 10;
            } else if (total == 22) {
                random_no_range = 20;
                random_no_lowest = 9;
                numbers_downspeed = 3;
                playermaxspeed = 12;
            } else if (total == 30) {
                random_no_range = 25;
                random_no_lowest = 13;
                numbers_downspeed = 3;
                playermaxspeed = 12;
            } else if (total == 37) {
                random_no_range = 30;
                random_no_lowest = 17;
                numbers_downspeed = 4;
            } else if (total == 45) {
                random_no_range = 40;
                random_no_lowest = 20;
                numbers_downspeed = 3;
                playermaxspeed = 15;
            } else if (total == 53) {
                random_no_range = 99;
                random_no_lowest = 25;
                numbers_downspeed = 3;
                playermaxspeed = 15;
            } else if (total == 90) {
                random_no_range = 200;
                random_no_lowest = 100;
                numbers_downspeed = 3;
                playermaxspeed = 15;
            }
        } else if (testlevel == 2) {
            if (total == 7) {
                random_no_range = 10;
                random_no_lowest = 1;
                numbers_downspeed = 3;
            } else if (total == 15) {
                random_no_range = 10;
                random_no_lowest = 1;
                numbers_downspeed = 3;
            } else if (total == 22) {
                random_no_range = 18;
                random_no_lowest = 5;
                numbers_downspeed = 3;
            } else if (total == 30) {
                random_no_range = 20;
                random_no_lowest = 6;
                numbers_downspeed = 3;
                playermaxspeed = 12;
            } else if (total == 37) {
                random_no_range = 21;
                random_no_lowest = 9;
                numbers_downspeed = 4;
            } else if (total == 45) {
                random_no_range = 25;
                random_no_lowest = 9;
                numbers_downspeed = 3;
                playermaxspeed = 15;
            } else if (total == 53) {
                random_no_range = 25;
                random_no_lowest = 11;
                numbers_downspeed = 3;
                playermaxspeed = 15;
            } else if (total == 90) {
                random_no_range = 29;
                random_no_lowest = 15;
                numbers_downspeed = 3;
                playermaxspeed = 15;
            }
        }


        // Only the five units slots start in play. The tens and hundreds slots are switched on
        // below, per distractor that needs them.
        for (int i = 0; i < 5; i++) {
            tenth_digit[i] = false;
            hundredth_digit[i] = false;
            numbers_move[i] = true;
        }
        for (int i = 5; i < 15; i++) {
            numbers_move[i] = false;
        }
        if (testlevel == 0) {
            // result is a letter index 0..25 and index is the column that receives it.
            result = random3.nextInt(26);
            index = random1.nextInt(5);
            numbers[index] = result;
            numbers_moving[index] = new Sprite(alphabets_images[result]);
            if (index != 0) {
                // Each distractor is redrawn until it differs from the correct letter and from
                // every earlier column, so all five letters are distinct.
                do {
                    numbers[0] = random1.nextInt(26);
                } while (numbers[0] == result);
                numbers_moving[0] = new Sprite(alphabets_images[numbers[0]]);
            }
            if (index != 1) {
                do {
                    numbers[1] = random1.nextInt(26);
                } while (numbers[1] == result || numbers[1] == numbers[0]);
                numbers_moving[1] = new Sprite(alphabets_images[numbers[1]]);
            }
            if (index != 2) {
                do {
                    numbers[2] = random1.nextInt(26);
                } while (numbers[2] == result || numbers[2] == numbers[0] || numbers[2] == numbers[1]);
                numbers_moving[2] = new Sprite(alphabets_images[numbers[2]]);
            }
            if (index != 3) {
                do {
                    numbers[3] = random1.nextInt(26);
                } while (numbers[3] == result || numbers[3] == numbers[0] || numbers[3] == numbers[1] || numbers[3] == numbers[2]);
                numbers_moving[3] = new Sprite(alphabets_images[numbers[3]]);
            }
            if (index != 4) {
                do {
                    numbers[4] = random1.nextInt(26);
                } while (numbers[4] == result || numbers[4] == numbers[0] || numbers[4] == numbers[1] || numbers[4] == numbers[2] || numbers[4] == numbers[3]);
                numbers_moving[4] = new Sprite(alphabets_images[numbers[4]]);
            }
        } else if (testlevel == 1 || testlevel == 2) {
            operator = random1.nextInt(2);
            // The redraw loop needs random_no_range > random_no_lowest or it cannot end; every
            // table entry keeps that true.
            do {
                operand1 = random1.nextInt(random_no_range);
            } while (operand1 < random_no_lowest);
            // For subtraction the operands must differ, so the difference below is at least 1.
            if (operator == 1) {
                do {
                    operand2 = random1.nextInt(random_no_range);
                } while (operand2 < random_no_lowest || operand2 == operand1);
            } else {
                do {
                    operand2 = random1.nextInt(random_no_range);
                } while (operand2 < random_no_lowest);
            }

            if (testlevel == 1) {
                if (operator == 0) {
                    answer = operand1 + operand2;
                } else {
                    // Swaps so that the larger operand comes first: drawing 3 and 8 shows 8 - 3 =
                    // 5.
                    if (operand1 > operand2) {
                        answer = operand1 - operand2;
                    } else {
                        int temp;
                        temp = operand1;
                        operand1 = operand2;
                        operand2 = temp;
                        answer = operand1 - operand2;
                    }
                }
            } else if (testlevel == 2) {
                if (operator == 0) {
                    answer = operand1 * operand2;
                } else {
                    // Division is built from a product so it always comes out even: operands 4 and
                    // 6 become 24 ÷ 6 with answer 4.
                    int temp = operand1 * operand2;
                    answer = operand1;
                    operand1 = temp;
                }
            }
            if (testlevel == 1) {
                // In level 1 any of the three parts may be hidden for totals 15 to 37 and from 46
                // on. At other totals the answer is hidden.
                if ((total >= 15 && total <= 37) || (total >= 46 && total <= 90) || (total >= 91)) {
                    question_mark = random2.nextInt(3);
                } else {
                    question_mark = 2;
                }
            } else if (testlevel == 2) {
                // In level 2 any part may be hidden only for totals 8 to 15, 23 to 30 and 38 to
                // 45; at other totals the answer is hidden.
                if ((total >= 8 && total <= 15) || (total >= 23 && total <= 30) || (total >= 38 && total <= 45)) {
                    question_mark = random2.nextInt(3);
                } else {
                    question_mark = 2;
                }
            }
            if (question_mark == 0) {
                result = operand1;
            } else if (question_mark == 1) {
                result = operand2;
            } else {
                result = answer;
            }

            // Distractors come from nextInt(result + 7) with values below result - 7 rejected, and
            // the lower bound is at least 1. For result 5 that leaves 1..11 without 5; for result
            // 20 it leaves 13..26 without 20.
            result_lowest = result - 7;
            if (result_lowest < 1) {
                result_lowest = 1;
            }
            result_highest = result + 7;

            index = random1.nextInt(5);
            numbers[index] = result;
            // The digits are split as units result % 10, tens (result / 10) % 10 and hundreds
            // result / 100, so 124 gives 4, 2 and 1 in slots index, index + 5 and index + 10.
            numbers_moving[index] = new Sprite(numbers_sprite[result % 10]);
            if (result >= 10) {
                numbers_moving[index + 5] = new Sprite(numbers_sprite[(result / 10) % 10]);
                tenth_digit[index] = true;
            }
            if (result >= 100) {
                numbers_moving[index + 10] = new Sprite(numbers_sprite[(result / 100)]);
                hundredth_digit[index] = true;
            }
            // Each distractor is redrawn until it differs from the result and from every column
            // filled before it. Its tens and hundreds slots are made and put in play when the
            // value has those digits. Any exception here is swallowed.
            try {
                if (index != 0) {
                    do {
                        numbers[0] = random1.nextInt(result_highest);
                    } while (numbers[0] == result || numbers[0] < result_lowest);
                    numbers_moving[0] = new Sprite(numbers_sprite[numbers[0] % 10]);
                    if (numbers[0] >= 10) {
                        numbers_moving[5] = new Sprite(numbers_sprite[(numbers[0] / 10) % 10]);
                        numbers_move[5] = true;
                        tenth_digit[0] = true;
                    }
                    if (numbers[0] >= 100) {
                        numbers_moving[10] = new Sprite(numbers_sprite[(numbers[0] / 100)]);
                        numbers_move[10] = true;
                        hundredth_digit[0] = true;
                    }
                }
                if (index != 1) {
                    do {
                        numbers[1] = random1.nextInt(result_highest);
                    } while (numbers[1] == result || numbers[1] == numbers[0] || numbers[1] < result_lowest);
                    numbers_moving[1] = new Sprite(numbers_sprite[numbers[1] % 10]);
                    if (numbers[1] >= 10) {
                        numbers_moving[6] = new Sprite(numbers_sprite[(numbers[1] / 10) % 10]);
                        numbers_move[6] = true;
                        tenth_digit[1] = true;
                    }
                    if (numbers[1] >= 100) {
                        numbers_moving[11] = new Sprite(numbers_sprite[(numbers[1] / 100)]);
                        numbers_move[11] = true;
                        hundredth_digit[1] = true;
                    }
                }
                if (index != 2) {
                    do {
                        numbers[2] = random1.nextInt(result_highest);
                    } while (numbers[2] == result || numbers[2] == numbers[0] || numbers[2] == numbers[1] || numbers[2] < result_lowest);
                    numbers_moving[2] = new Sprite(numbers_sprite[numbers[2] % 10]);
                    if (numbers[2] >= 10) {
                        numbers_moving[7] = new Sprite(numbers_sprite[(numbers[2] / 10) % 10]);
                        numbers_move[7] = true;
                        tenth_digit[2] = true;
                    }
                    if (numbers[2] >= 100) {
                        numbers_moving[12] = new Sprite(numbers_sprite[(numbers[2] / 100)]);
                        numbers_move[12] = true;
                        hundredth_digit[2] = true;
                    }
                }
                if (index != 3) {
                    do {
                        numbers[3] = random1.nextInt(result_highest);
                    } while (numbers[3] == result || numbers[3] == numbers[0] || numbers[3] == numbers[1] || numbers[3] == numbers[2] || numbers[3] < result_lowest);
                    numbers_moving[3] = new Sprite(numbers_sprite[numbers[3] % 10]);
                    if (numbers[3] >= 10) {
                        numbers_moving[8] = new Sprite(numbers_sprite[(numbers[3] / 10) % 10]);
                        numbers_move[8] = true;
                        tenth_digit[3] = true;
                    }
                    if (numbers[3] >= 100) {
                        numbers_moving[13] = new Sprite(numbers_sprite[(numbers[3] / 100)]);
                        numbers_move[13] = true;
                        hundredth_digit[3] = true;
                    }
                }
                if (index != 4) {
                    do {
                        numbers[4] = random1.nextInt(result_highest);
                    } while (numbers[4] == result || numbers[4] == numbers[0] || numbers[4] == numbers[1] || numbers[4] == numbers[2] || numbers[4] == numbers[3] || numbers[4] < result_lowest);
                    numbers_moving[4] = new Sprite(numbers_sprite[numbers[4] % 10]);
                    if (numbers[4] >= 10) {
                        numbers_moving[9] = new Sprite(numbers_sprite[(numbers[4] / 10) % 10]);
                        numbers_move[9] = true;
                        tenth_digit[4] = true;
                    }
                    if (numbers[4] >= 100) {
                        numbers_moving[14] = new Sprite(numbers_sprite[(numbers[4] / 100)]);
                        numbers_move[14] = true;
                        hundredth_digit[4] = true;
                    }
                }
            } catch (Exception e) {
            }
        }
        // Letter columns are spaced 113 px apart starting at x 120.
        if (testlevel == 0) {
            for (int i = 0; i < 5; i++) {
                numbers_moving[i].setPosition(120 + (i * 113), 20);
            }
        } else {
            // Number columns place their units digit at x 147, 260, 373, 486 and 599, with the
            // tens digit one units-width to the left and the hundreds digit two tens-widths to the
            // left.
            numbers_moving[0].setPosition(147, 20);
            if (tenth_digit[0]) {
                numbers_moving[5].setPosition(147 - numbers_moving[0].getWidth(), 20);
            }
            if (hundredth_digit[0]) {
                numbers_moving[10].setPosition(147 - 2 * numbers_moving[5].getWidth(), 20);
            }

            numbers_moving[1].setPosition(260, 20);
            if (tenth_digit[1]) {
                numbers_moving[6].setPosition(260 - numbers_moving[1].getWidth(), 20);
            }
            if (hundredth_digit[1]) {
                numbers_moving[11].setPosition(260 - 2 * numbers_moving[6].getWidth(), 20);
            }

            numbers_moving[2].setPosition(373, 20);
            if (tenth_digit[2]) {
                numbers_moving[7].setPosition(373 - numbers_moving[2].getWidth(), 20);
            }
            if (hundredth_digit[2]) {
                numbers_moving[12].setPosition(373 - 2 * numbers_moving[7].getWidth(), 20);
            }

            numbers_moving[3].setPosition(486, 20);
            if (tenth_digit[3]) {
                numbers_moving[8].setPosition(486 - numbers_moving[3].getWidth(), 20);
            }
            if (hundredth_digit[3]) {
                numbers_moving[13].setPosition(486 - 2 * numbers_moving[8].getWidth(), 20);
            }

            numbers_moving[4].setPosition(599, 20);
            if (tenth_digit[4]) {
                numbers_moving[9].setPosition(599 - numbers_moving[4].getWidth(), 20);
            }
            if (hundredth_digit[4]) {
                numbers_moving[14].setPosition(599 - 2 * numbers_moving[9].getWidth(), 20);
            }
        }
        round_going = true;
    }

    /**
     * Clamps the reference pixel, which loadData sets to the sprite's centre, to x 135..602; a
     * centre at 620 is pulled back to 602. Vertical position is left alone.
     */
    public void checkbound(Sprite player) {
        if (player.getRefPixelX() < 135) {
            player.setRefPixelPosition(135, player.getRefPixelY());
        } else if (player.getRefPixelX() > 602) {
            player.setRefPixelPosition(602, player.getRefPixelY());
        }
    }

    public void restart_game() {
        // The players are closed here, and soundload() opens new ones when the next game starts.
        if (fireVolume != null) {
            fireSound.close();
            backgroundSound.close();
        }
        ticks = 0;
        flag_resume = false;
        flag_restart = false;
        correct_show = false;
        wrong_show = false;
        correct_show_count = 0;
        wrong_show_count = 0;
        // A restarted game moves the student 8 px per tick, while the field initialisers start at
        // 12.
        playerspeed = 8;
        playermaxspeed = 8;
        numbers_down = 2;
        numbers_downspeed = 2;
        numbers_down_maxspeed = 10;
        numbers_press = false;
        teacherframe = 0;
        marks = 0;
        life = 3;
        operand1 = 5;
        operand2 = 12;
        operator = 0;
        start = false;
        start_continuous = false;
        round_going = false;
        random_no_range = 10;
        random_no_lowest = 1;
        result_lowest = 1;
        result_highest = 1;
        // Level 2 is only a default; choosing a level row in the menu sets testlevel again before
        // play.
        testlevel = 2;
        total = 0;
        splashscreenwait=0;
        // Centres the student horizontally, 5 px above the bottom edge.
        Student.setRefPixelPosition(getWidth() / 2, getHeight() - Student.getHeight() / 2 - 5);
        Student.setFrame(0);
        Teacher.setFrame(0);
    }

    /**
     * Opens both MP3 resources as new players and prefetches them. Volume is set from volume_level
     * and the background track is started only when the catch sound has a VolumeControl. IO and
     * media errors are printed and leave the fields as far as they got.
     */
    public void soundload() {
        InputStream jumpStream = getClass().getResourceAsStream("/res/sounds/jump.mp3");
        InputStream backgroundStream;
        try {

            fireSound = Manager.createPlayer(jumpStream, "audio/mpeg");
            fireSound.prefetch();
            backgroundStream = getClass().getResourceAsStream("/res/sounds/Background.mp3");
            backgroundSound = Manager.createPlayer(backgroundStream, "audio/mpeg");
            backgroundSound.prefetch();
            backgroundSound.addPlayerListener(this);

            fireVolume = (VolumeControl) fireSound.getControl("VolumeControl");
            backgroundVolume = (VolumeControl) backgroundSound.getControl("VolumeControl");
            // backgroundVolume is used without its own check. This relies on both players offering
            // the same controls.
            if (fireVolume != null) {
                // volume_level 10 gives level 80 and 0 gives silence.
                fireVolume.setLevel(8 * volume_level);
                backgroundVolume.setLevel(8 * volume_level);
                // A loop count of -1 makes the background track repeat until the player is closed.
                backgroundSound.setLoopCount(-1);
                backgroundSound.start();
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (MediaException ex) {
            ex.printStackTrace();
        }
    }

    public void resetSound() {
    }

    /**
     * Registered on the background player in soundload(); every event is ignored.
     */
    public void playerUpdate(Player player, String type, Object eventData) {
    }

    /**
     * Canvas calls this when the screen is hidden, and the pause button calls it too. Only a
     * running game (state 3) reacts: it closes the sounds, reports the pause to the MIDlet and
     * drops to the main menu with Resume offered.
     */
    public void hideNotify() {
        if (state == 3) {
            System.out.println("<<<<<<<<<STATE CHANGED TO STATE PAUSED>>>>>>>>>>");
            if (fireVolume != null) {
                fireSound.close();
                backgroundSound.close();
            }
            // A tracker value of 2 makes run() skip all state work until showNotify() sets it back
            // to 3.
            midlet.state_tracker = 2;
            midlet.prepareToPause();
            midlet.notifyPaused();
            state = 2;
            menu_screen = 0;
            flag_resume = true;
            // The round in progress is abandoned. Taking one off total and marks when they are
            // positive means, for example, that 5 marks resume as 4.
            round_going = false;
            if (total > 0) {
                total--;
            }
            if (marks > 0) {
                marks--;
            }
        }
    }

    /**
     * Tracker value 3 is one of the two that let run() do work. The pause button calls this right
     * after hideNotify(), so the thread keeps running in the menu state.
     */
    public void showNotify() {
        midlet.state_tracker = 3;

        flag_bolly_pos = true;
    }

    /**
     * stop		method of thread
     */
  
    synchronized void stop() {
         try {
            record.HighScoreSave(highscore_elementary, String.valueOf(highscore_elementary), 1);
            record.HighScoreSave(highscore_middle, String.valueOf(highscore_middle), 2);
            record.HighScoreSave(highscore_high, String.valueOf(highscore_high), 3);
        } catch (Exception re) {
        }
        sleeping = true;
        gameThread = null;
    }

    /**
     * run		thread will enter this method as soon as the .start() method is
     * called on it
     */
    public void run() {
        // Each pass does the work of the current state and then repaints. State 786 (volume
        // prompt), 788 (ad shown) and 4 and 5 (result screens) have no case here and only repaint;
        // touch input moves them on.
        while (!sleeping) {
            // The MIDlet's tracker must be 1 or 3 for any work or repaint to happen.
            if ((midlet.state_tracker == 1) || (midlet.state_tracker == 3)) {
                try {
                    switch (state) {
                        case 0:


                            logoanimation();

                            Thread.sleep(5);
                            break;
                        case 1: {
                            try {
                                // One loading step per pass; loadData advances loadPercent, and
                                // its final step moves the state on.
                                loadData();

                            } catch (Exception e) {
                                System.out.println("Exception in Loading Data...: " + loadPercent + "   ");
                                e.printStackTrace();
                            }

                            try {
                                Thread.sleep(1);
                            } catch (Exception e) {
                                System.out.println("SLEEPING THREAD INTERRUPTED  " + e);
                            }
                            break;
                        }
                        case 2: {
                            try {
                                // The menu does nothing here but repaint every 50 ms; the touch
                                // handlers drive it.
                                Thread.sleep(50);
                            } catch (Exception e) {
                                System.out.println("SLEEPING THREAD INTERRUPTED  " + e);
                            }
                            break;
                        }
                        case 3: {
                            // update() moves the game and deallocation() releases unused images;
                            // with the 100 ms sleep this gives about ten ticks a second.
                            update();
                            deallocation();
                            ticks++;
                            try {
                                Thread.sleep(100);
                            } catch (Exception e) {
                                System.out.println("SLEEPING THREAD INTERRUPTED  " + e);
                            }
                            break;
                        }
                        case 787: {
                            try {
                                Geturl();
                                // Overrides any state Geturl() set. When no image was loaded,
                                // paint() in state 788 switches to 789 itself.
                                state = 788;
                            } catch (Exception e) {
                                System.out.println("Exception in GetUrl " + e);
                            }


                            break;
                        }
                        case 789:
                            try {
                                // The no-connection message stays for six seconds, and then state
                                // 790 ends the application.
                                Thread.sleep(6000);
                            } catch (Exception e) {
                            }
                            state = 790;
                            break;
                        case 790:
                            midlet.destroyApp(true);
                            break;


                    }
                    // Every working pass asks for a repaint, whatever the state.
                    repaint();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        }
    }

    /**
     * paint	here is the main double buffering and graphics of the canvas
     * component will get painted
     */
    public void paint(Graphics g) {
        // Anchor 65 used below is HCENTER | BASELINE, and 72 is RIGHT | BASELINE.
        g.setFont(font);
        g.setColor(255, 255, 255);




        if (state == 0) {
            g.setColor(255, 255, 255);
            logo.paint(g);
            stepore.paint(g);
            stepore_g.paint(g);
            stepore_a.paint(g);
            stepore_m.paint(g);
            stepore_e.paint(g);
            stepore_s.paint(g);
        } else if (state == 786) {//First time Volume option is asked.
            menu.paint(g);
            speaker.paint(g);
            yes.paint(g);
            no.paint(g);
        } else //For Ad Loading.
        if (state == 787) {
            menu.paint(g);
            g.drawString("Loading ...", getWidth() / 2 + 50, (getHeight() / 2), 65);
        } else if (state == 788) {	//For showing the Ad
            menu.paint(g);
            // Until Geturl() has finished, state 788 shows only the menu background.
            if (vser1inneractive2 == 2) {
                if (ad_image != null) {
                    g.drawImage(ad_image, (getWidth() / 2) - (ad_image.getWidth() / 2) + 50, 100, 0);
                    go_ad.paint(g);	//Sprite for "Go".
                    skip_ad.paint(g);	//Sprite for "Skip".
                } else {
                    // No ad image, from an empty link, a failed download or an unknown length,
                    // turns into the no-connection screen.
                    state = 789;
                }
            }
        } else //For Error Message..
        if (state == 789) {
            menu.paint(g);
            g.drawString("No Internet Connection.", getWidth() / 2 + 50, (getHeight() / 2), 65);
            g.drawString("Please try again.", getWidth() / 2 + 50, (getHeight() / 2) + 30, 65);
        } else if (state == 1) {

            // The splash image is created in loadData's first step, so the first state 1 frames
            // may come before it exists.
            if (Splashscreen != null) {
                Splashscreen.setPosition(0, 0);
                Splashscreen.paint(g);
            }
            g.setColor(0xc8ffbe);
        } else if (state == 2) {

            if (menu_screen == 1) {
                menu.paint(g);
                back.paint(g);
                menu_bar[5].paint(g);
                menu_bar[6].paint(g);
                menu_bar[7].paint(g);
                elementary.paint(g);
                middle.paint(g);
                high.paint(g);
                highscore.paint(g);
                fb.paint(g);

                g.setColor(255, 255, 255);
                // Each level's best is drawn at x 485 beside its row; the small y offsets line the
                // numbers up with the bars.
                g.drawString("" + highscore_elementary, 485, 172 + (menu_bar[0].getHeight()) / 4 - 15, 65);
                g.drawString("" + highscore_middle, 485, 225 + (menu_bar[0].getHeight()) / 4 - 7, 65);
                g.drawString("" + highscore_high, 485, 278 + (menu_bar[0].getHeight()) / 4, 65);
            } else if (menu_screen == 2) {
                menu.paint(g);
                speaker.paint(g);
                yes.paint(g);
                no.paint(g);
                fb.paint(g);
                g.setColor(0, 0, 0);
            } else if (menu_screen == 3) {
                menu.paint(g);
                back.paint(g);
                tutorial_text.paint(g);
            } else if (menu_screen == 4) {
                back.paint(g);
            } else if (menu_screen == 5) {
                back.paint(g);
            } else if (menu_screen == 7) {
                menu.paint(g);
                about.paint(g);
                back.paint(g);

            } else {
                // The main menu; the Resume bar and label appear only while a paused game can be
                // resumed.
                menu.paint(g);
                for (int i = 0; i < 4; i++) {
                    menu_bar[i].paint(g);
                }

                menu_start.paint(g);
                menu_setting.paint(g);
                menu_tutorial.paint(g);
                menu_credits.paint(g);
                menu_quit.paint(g);
                if (flag_resume) {
                    menu_bar[4].paint(g);
                    resume_option.paint(g);
                }
                fb.paint(g);
            }
        } else if (state == 3) {
            g.setColor(0, 0, 0);
            // Clears a fixed 640 x 360 area before the background is drawn.
            g.fillRect(0, 0, 640, 360);
            Background.paint(g);

            // Until the first tap, the start prompt and the level's instructions are drawn over
            // the playfield.
            if (!start && !start_continuous) {
                touchstart++;

                g.setColor(255, 255, 255);
                start_test.paint(g);
                if (testlevel == 0) {
                    g.drawString("Catch The Image Corresponding To The", (getWidth() / 2) + 40, 100, 65);
                    g.drawString("Alphabet Shown On The Board On Left", (getWidth() / 2) + 40, 130, 65);
                } else if (testlevel == 1 || testlevel == 2) {
                    g.drawString("Catch The Number Corresponding", (getWidth() / 2) + 40, 100, 65);
                    g.drawString("To The Answer Of Question", (getWidth() / 2) + 40, 130, 65);
                    g.drawString("Shown On The Board On Left", (getWidth() / 2) + 40, 160, 65);
                }
            }

            g.setColor(0, 0, 0);
            g.drawString("" + marks, 53, 57, 65);

            // The board shows the target letter, or the sum in three right-aligned lines: top
            // operand, operator with the second operand, and answer under a rule at y 155, with
            // "?" in the hidden part.
            if (testlevel == 0 && round_going) {
                g.drawString("" + alphabets[result], 60, 160, 72);
            } else if (testlevel == 1 && round_going) {
                g.drawLine(30, 155, 80, 155);
                if (question_mark == 0) {
                    g.drawString("?", 75, 120, 72);
                    if (operator == 0) {
                        g.drawString("+" + operand2, 75, 145, 72);
                    } else {
                        g.drawString("-" + operand2, 75, 145, 72);
                    }
                    g.drawString("" + answer, 75, 185, 72);
                } else if (question_mark == 1) {
                    g.drawString("" + operand1, 75, 120, 72);
                    if (operator == 0) {
                        g.drawString("+ ?", 75, 145, 72);
                    } else {
                        g.drawString("- ?", 75, 145, 72);
                    }
                    g.drawString("" + answer, 75, 185, 72);
                } else if (question_mark == 2) {
                    g.drawString("" + operand1, 75, 120, 72);
                    if (operator == 0) {
                        g.drawString("+" + operand2, 75, 145, 72);
                    } else {
                        g.drawString("-" + operand2, 75, 145, 72);
                    }
                    g.drawString("?", 75, 185, 72);
                }
            } else if (testlevel == 2 && round_going) {
                g.drawLine(30, 155, 80, 155);
                if (question_mark == 0) {
                    g.drawString("?", 75, 120, 72);
                    if (operator == 0) {
                        g.drawString("*" + operand2, 75, 145, 72);
                    } else {
                        // Level 2 uses * for operator 0 and the ÷ sign for operator 1.
                        g.drawString("\u00f7" + operand2, 75, 145, 72);
                    }
                    g.drawString("" + answer, 75, 185, 72);
                } else if (question_mark == 1) {
                    g.drawString("" + operand1, 75, 120, 72);
                    if (operator == 0) {
                        g.drawString("* ?", 75, 145, 72);
                    } else {
                        g.drawString("\u00f7 ?", 75, 145, 72);
                    }
                    g.drawString("" + answer, 75, 185, 72);
                } else if (question_mark == 2) {
                    g.drawString("" + operand1, 75, 120, 72);
                    if (operator == 0) {
                        g.drawString("*" + operand2, 75, 145, 72);
                    } else {
                        g.drawString("\u00f7" + operand2, 75, 145, 72);
                    }
                    g.drawString("?", 75, 185, 72);
                }
            }

            Student.paint(g);
            Teacher.paint(g);
            Down.paint(g);

            // Columns are drawn only during a round, with their tens and hundreds digits where the
            // value has them.
            if (round_going) {
                for (int i = 0; i < 5; i++) {
                    numbers_moving[i].paint(g);

                    if (tenth_digit[i]) {
                        numbers_moving[i + 5].paint(g);
                    }
                    if (hundredth_digit[i]) {
                        numbers_moving[i + 10].paint(g);
                    }
                }
            }

            button_up.paint(g);
            button_down.paint(g);
            pause.paint(g);
            // Each popup moves itself up 1 px per paint and hides after 15 paints, so its timing
            // follows the repaint rate, not game ticks.
            if (wrong_show) {
                wrong.paint(g);
                wrong.move(0, -1);
                wrong_show_count++;
                if (wrong_show_count == 15) {
                    wrong_show_count = 0;
                    wrong_show = false;
                    wrong.setVisible(false);
                }
            }
            if (correct_show) {
                correct.paint(g);
                correct.move(0, -1);
                correct_show_count++;
                if (correct_show_count == 15) {
                    correct_show_count = 0;
                    correct_show = false;
                    correct.setVisible(false);
                }
            }
            // life 3 and life 0 both show frame 0; 2 shows frame 1 and 1 shows frame 2.
            if (life == 2) {
                life_bar.setFrame(1);
            } else if (life == 1) {
                life_bar.setFrame(2);
            } else {
                life_bar.setFrame(0);
            }
            life_bar.paint(g);
        } else if (state == 4) {
            g.setColor(255, 255, 255);
            Background.paint(g);
            ok.paint(g);
            g.drawString("Congrats !!!", (getWidth() / 2) + 40, 90, 65);
            g.drawString("You Got Highest Marks.", (getWidth() / 2) + 40, 120, 65);
            if (testlevel == 0) {
                g.drawString("Highest Marks=" + highscore_elementary, (getWidth() / 2) + 40, 150, 65);
            } else if (testlevel == 1) {
                g.drawString("Highest Marks=" + highscore_middle, (getWidth() / 2) + 40, 150, 65);
            } else if (testlevel == 2) {
                g.drawString("Highest Marks=" + highscore_high, (getWidth() / 2) + 40, 150, 65);
            }
            Student.paint(g);
            Teacher.paint(g);
            if (teacherframe % 6 == 0) {
                if (Student.getFrame() == 4) {
                    Student.setFrame(5);
                } else if (Student.getFrame() == 5) {
                    Student.setFrame(4);
                }
                if (Teacher.getFrame() == 3) {
                    Teacher.setFrame(2);
                } else if (Teacher.getFrame() == 2) {
                    Teacher.setFrame(3);
                }
                teacherframe = 0;
                teacherframe++;
            } else {
                teacherframe++;
            }
        } else if (state == 5) {

            g.setColor(255, 255, 255);
            Background.paint(g);
            ok.paint(g);
            g.drawString("Oops !!!", (getWidth() / 2) + 40, 90, 65);
            g.drawString("Try Again To Get Highest Marks.", (getWidth() / 2) + 40, 120, 65);
            g.drawString("Your Marks=" + marks, (getWidth() / 2) + 40, 150, 65);
            if (testlevel == 0) {
                g.drawString("Highest Marks =" + highscore_elementary, (getWidth() / 2) + 40, 180, 65);
            }

            if (testlevel == 1) {
                g.drawString("Highest Marks =" + highscore_middle, (getWidth() / 2) + 40, 180, 65);
            } else if (testlevel == 2) {
                g.drawString("Highest Marks =" + highscore_high, (getWidth() / 2), 180, 65);
            }
            Student.paint(g);
            Teacher.paint(g);
            if (teacherframe % 6 == 0) {
                if (Student.getFrame() == 3) {
                    Student.setFrame(2);
                } else if (Student.getFrame() == 2) {
                    Student.setFrame(3);
                }
                if (Teacher.getFrame() == 0) {
                    Teacher.setFrame(1);
                } else if (Teacher.getFrame() == 1) {
                    Teacher.setFrame(0);
                }
                teacherframe = 0;
                teacherframe++;
            } else {
                teacherframe++;
            }
        }
    }
    boolean LeftLayerMove = false;
    boolean RightLayerMove = false;
    int ticks_fire, ticks_navigation, X, Y;

    /**
     * pointerPressed the method overridden from Canvas, works in touch enabled phones
     */
    protected void pointerPressed(int x, int y) {

        // The first volume prompt: yes sets full volume, no sets silence, and both go to the main
        // menu.
        if (state == 786) {//Transition point for Volume "On"or "Off" at start of game.
            if (x >= yes.getX() - 10 && x <= yes.getX() + yes.getWidth() + 10 && y >= yes.getY() - 10 && y <= yes.getY() + yes.getHeight() + 10) {
                volume_level = 10;

                state = 2;
            } else if (x >= no.getX() - 10 && x <= no.getX() + no.getWidth() + 10 && y >= no.getY() - 10 && y <= no.getY() + no.getHeight() + 10) {
                volume_level = 0;

                state = 2;
            }
        } else if (menu_screen == 1 || menu_screen == 2 || menu_screen == 3 || menu_screen == 4 || menu_screen == 5 || menu_screen == 7) {
            if (menu_screen == 1) {
                if (state == 2) {
                    // A level row clears the sub-screen, records the level and goes to state 787,
                    // so the ad fetch runs before play begins.
                    if (x >= menu_bar[5].getX() - 10 && x <= menu_bar[5].getX() + menu_bar[5].getWidth() + 10 && y >= menu_bar[5].getY() - 10 && y <= menu_bar[5].getY() + menu_bar[5].getHeight() + 10) {
                        menu_screen = 0;
                        state = 787;
                        testlevel = 0;
                        touchstart = 0;

                    } else if (x >= menu_bar[6].getX() - 10 && x <= menu_bar[6].getX() + menu_bar[6].getWidth() + 10 && y >= menu_bar[6].getY() - 10 && y <= menu_bar[6].getY() + menu_bar[6].getHeight() + 10) {
                        menu_screen = 0;
                        state = 787;
                        testlevel = 1;
                        touchstart = 0;
                    } else if (x >= menu_bar[7].getX() - 10 && x <= menu_bar[7].getX() + menu_bar[7].getWidth() + 10 && y >= menu_bar[7].getY() - 10 && y <= menu_bar[7].getY() + menu_bar[7].getHeight() + 10) {
                        menu_screen = 0;
                        state = 787;
                        testlevel = 2;
                        touchstart = 0;

                    } else if (x >= fb.getX() - 10 && x <= fb.getX() + fb.getWidth() + 10 && y > fb.getY() - 10 && y <= fb.getY() + fb.getHeight() + 10) {
                        // The fb button asks the platform to open a fixed web page; if no handler
                        // exists the exception is ignored.
                        try {
                            midlet.platformRequest("http://www.facebook.com/plugins/like.php?href=https%3A%2F%2Fwww.facebook.com%2FSampleStudio&send=false&layout=standard&width=450&show_faces=false&font&colorscheme=light&action=like&height=35");
                        } catch (ConnectionNotFoundException ex) {
                        }
                    }
                }
            }
            if (menu_screen == 2) {
                if (state == 2) {
                    // Yes turns sound on (10) and no turns it off (0); either one returns to the
                    // main menu.
                    if (x >= yes.getX() - 10 && x <= yes.getX() + yes.getWidth() + 10 && y >= yes.getY() - 10 && y <= yes.getY() + yes.getHeight() + 10) {
                        if (volume_level == 0) {
                            volume_level = 10;
                        }
                        menu_screen = 0;
                        
                    }
                    if (x >= no.getX() - 10 && x <= no.getX() + no.getWidth() + 10 && y >= no.getY() - 10 && y <= no.getY() + no.getHeight() + 10) {
                        if (volume_level == 10) {
                            volume_level = 0;
                        }
                        menu_screen = 0;
                    }
                }
            }


        } else if (state == 2) {
            // Resume is checked first and only counts while flag_resume is set. It reopens the
            // players that hideNotify() closed and goes straight back into play.
            if (x >= menu_bar[4].getX() - 10 && x <= menu_bar[4].getX() + menu_bar[4].getWidth() + 10 && y >= menu_bar[4].getY() - 10 && y <= menu_bar[4].getY() + menu_bar[4].getHeight() + 10 && flag_resume) {
                midlet.resumeRequest();
                soundload();
                state = 3;
                flag_resume = false;
            } else if (x >= menu_bar[0].getX() - 10 && x <= menu_bar[0].getX() + menu_bar[0].getWidth() + 10 && y >= menu_bar[0].getY() - 10 && y <= menu_bar[0].getY() + menu_bar[0].getHeight() + 10) {

                // After a finished or paused game, Start resets all game fields before the level
                // chooser appears.
                if (flag_restart || flag_resume) {
                    gameThread = null;
                    System.gc();
                    restart_game();
                }

                // Start opens the level chooser, bar 2 the sound options, bar 1 the tutorial and
                // bar 3 the credits.
                menu_screen = 1;
            } else if (x >= menu_bar[2].getX() - 10 && x <= menu_bar[2].getX() + menu_bar[2].getWidth() + 10 && y >= menu_bar[2].getY() - 10 && y <= menu_bar[2].getY() + menu_bar[2].getHeight() + 10) {
                menu_screen = 2;
            } else if (x >= menu_bar[1].getX() - 10 && x <= menu_bar[1].getX() + menu_bar[1].getWidth() + 10 && y >= menu_bar[1].getY() - 10 && y <= menu_bar[1].getY() + menu_bar[1].getHeight() + 10) {
                menu_screen = 3;
            } else if (x >= menu_bar[3].getX() - 10 && x <= menu_bar[3].getX() + menu_bar[3].getWidth() + 10 && y >= menu_bar[3].getY() - 10 && y <= menu_bar[3].getY() + menu_bar[3].getHeight() + 10) {
                menu_screen = 7;
            } else if (x >= menu_quit.getX() - 10 && x <= menu_quit.getX() + menu_quit.getWidth() + 10 && y >= menu_quit.getY() - 10 && y <= menu_quit.getY() + menu_quit.getHeight() + 10) {
                // Quit ends the application at once.
                midlet.destroyApp(true);
            } else if (x >= fb.getX() - 10 && x <= fb.getX() + fb.getWidth() + 10 && y > fb.getY() - 10 && y <= fb.getY() + fb.getHeight() + 10) {
                try {
                    midlet.platformRequest("http://www.facebook.com/plugins/like.php?href=https%3A%2F%2Fwww.facebook.com%2FSampleStudio&send=false&layout=standard&width=450&show_faces=false&font&colorscheme=light&action=like&height=35");
                } catch (ConnectionNotFoundException ex) {
                }
            }
        }
       
        // The back checks: on the level chooser the whole bottom-right corner counts as back,
        // while credits and tutorial use the padded back sprite.
        if (x < getWidth() && x > getWidth() - back.getWidth() - 20 && y < getHeight() && y > getHeight() - back.getHeight() - 20 && menu_screen == 1 && state == 2) {

            menu_screen = 0;



        } else if (x < back.getWidth() + back.getX() + 20 && x > back.getX() - 20 && y < back.getY() + back.getHeight() + 20 && y > back.getY() - 20 && menu_screen == 7) {
           
            menu_screen = 0;
        } else if (x < back.getWidth() + back.getX() + 20 && x > back.getX() - 20 && y < back.getY() + back.getHeight() + 20 && y > back.getY() - 20 && menu_screen == 3 && state == 2) {
           
            menu_screen = 0;
        } else if (x < back.getWidth() + back.getX() + 20 && x > back.getX() - 20 && y < back.getY() + back.getHeight() + 20 && y > back.getY() - 20 && menu_screen == 1) {
           
            menu_screen = 0;
        } else if (x < pause.getWidth() + pause.getX() + 20 && x > pause.getX() - 20 && y < pause.getY() + pause.getHeight() + 20 && y > pause.getY() - 20 && state == 3) {
           
            hideNotify();

            showNotify();
        }


        // The ok region spans the bottom edge at the right. It only acts on the result screens,
        // where it returns to the main menu and marks the next Start as a restart.
        if (x < ok.getX() + ok.getWidth() + 30 && x > ok.getX() - 10 && y < getHeight() && y > getHeight() - ok.getHeight() - 30) {
           
            if (state == 4 || state == 5) {
                flag_restart = true;
                state = 2;
                menu_screen = 0;
            } else if (state == 3) {
                
            }
        }
        if (state == 3) {
            // Steering buttons are held until release, and the up button's box reaches 20 px above
            // it. A tap in the band between 50 px below pause and 50 px above the buttons starts
            // the game; Down holds the fast fall.
            if (x > button_up.getX() - 5 && x < button_up.getX() + button_up.getWidth() + 5 && y > button_up.getY() - 20 && y < button_up.getY() + button_up.getHeight() + 5) {
                
                buttonup = true;
            } else if (x > button_down.getX() - 5 && x < button_down.getX() + button_down.getWidth() + 5 && y > button_down.getY() - 5 && y < button_down.getY() + button_down.getHeight() + 5) {
                
                buttondown = true;
            } else if (x > 0 && x < getWidth() && y > pause.getY() + pause.getHeight() + 50 && y < button_up.getY() - 50) {
                if (!start) {
                    start = true;
                }
            } else if (x >= Down.getX() && x <= Down.getX() + Down.getWidth() && y >= Down.getY() && y <= Down.getY() + Down.getHeight()) {
                numbers_press = true;
            }

        }
    }

    /**
     * pointerReleased the method overridden from Canvas
     */
    protected void pointerReleased(int x, int y) {
        if (state == 3) {
            buttonup = false;
            buttondown = false;
            numbers_press = false;
        } else if (state == 788) {	//For removing the Ad screen and starting game play for not clicking on ads. 
            if (x >= go_ad.getX() - 10 && x <= go_ad.getX() + go_ad.getWidth() + 10 && y >= go_ad.getY() - 10 && y <= go_ad.getY() + go_ad.getHeight() + 10) {
                if (vser1inneractive2 == 2) {
                    try {
                        midlet.platformRequest(url);
                        System.out.println("Inneractive Ad Handing - -");
                    } catch (ConnectionNotFoundException ex) {
                        System.out.println("ConnectionNotFoundException pointerReleased " + ex);
                    }
                }
            } else if (x >= skip_ad.getX() - 10 && x <= skip_ad.getX() + skip_ad.getWidth() + 10 && y >= skip_ad.getY() - 10 && y <= skip_ad.getY() + skip_ad.getHeight() + 10) {
                state = 3;
                soundload();
            }
        }
    }

    /**
     * pointerDragged the method overridden from Canvas
     */
    protected void pointerDragged(int x, int y) {
        if (state == 2 && menu_screen == 2) {
            
        }
        if (state == 3) {
            if (x > button_up.getX() - 5 && x < button_up.getX() + button_up.getWidth() + 5 && y > button_up.getY() - 20 && y < button_up.getY() + button_up.getHeight() + 5) {
               
                buttonup = true;
                buttondown = false;
            } else if (x > button_down.getX() - 5 && x < button_down.getX() + button_down.getWidth() + 5 && y > button_down.getY() - 5 && y < button_down.getY() + button_down.getHeight() + 5) {
                
                buttondown = true;
                buttonup = false;
            } else if (x >= Down.getX() && x <= Down.getX() + Down.getWidth() && y >= Down.getY() && y <= Down.getY() + Down.getHeight()) {
                numbers_press = true;
            } else {
                buttonup = false;
                buttondown = false;
                numbers_press = false;
            }
        }
    }

    /**
     * loadData loads the resources one step per call, advancing loadPercent
     */
    private void loadData() throws Exception {
        switch (loadPercent) {

            // Steps 0 to 70 each load a group of images and add 10. The life bar image is split
            // into 66 x 18 frames.
            case 0:

                Splashscreen = new Sprite(Image.createImage("/res/splash.jpg"));
                fb = new Sprite(Image.createImage("/res/fb.png"));
                menu_start = new Sprite(Image.createImage("/res/start.png"));
                menu_setting = new Sprite(Image.createImage("/res/options.png"));
                menu_tutorial = new Sprite(Image.createImage("/res/tutorial.png"));
                menu_credits = new Sprite(Image.createImage("/res/credits.png"));
                menu_quit = new Sprite(Image.createImage("/res/quit.png"));
                for (int i = 0; i < 8; i++) {
                    menu_bar[i] = new Sprite(Image.createImage("/res/menu_bar.png"));
                }
                menu = new Sprite(Image.createImage("/res/touch_menu.jpg"));
                resume_option = new Sprite(Image.createImage("/res/resume.png"));
                ok = new Sprite(Image.createImage("/res/y.png"));
                back = new Sprite(Image.createImage("/res/back.png"));
                quit = new Sprite(Image.createImage("/res/quit.png"));
                about = new Sprite(Image.createImage("/res/credits_text.png"));
                pause = new Sprite(Image.createImage("/res/pause.png"));
                life_bar = new Sprite(Image.createImage("/res/lifebar.png"), 66, 18);
                loadPercent += 10;
                break;
            case 10:

                button_up = new Sprite(Image.createImage("/res/button_up.png"));
                button_down = new Sprite(Image.createImage("/res/button_down.png"));
                // button_up sits at the bottom right and button_down at the bottom left, each 15
                // px from its side and 5 px above the bottom.
                button_up.setPosition(getWidth() - button_up.getWidth() - 15, getHeight() - 5 - button_up.getHeight());
                button_down.setPosition(15, getHeight() - 5 - button_down.getHeight());
                go_ad = new Sprite(Image.createImage("/res/go.png"));
                skip_ad = new Sprite(Image.createImage("/res/skip.png"));
                // go ends at the screen centre and skip starts 100 px right of it, both at half
                // height.
                go_ad.setPosition(getWidth() / 2 - go_ad.getWidth() - 50 + 50, getHeight() / 2);
                skip_ad.setPosition(getWidth() / 2 + 50 + 50, getHeight() / 2);
                loadPercent += 10;
                break;
            case 20:
                elementary = new Sprite(Image.createImage("/res/elementary.png"));
                middle = new Sprite(Image.createImage("/res/middle.png"));
                high = new Sprite(Image.createImage("/res/high.png"));
                highscore = new Sprite(Image.createImage("/res/marks.png"));

                tutorial_text = new Sprite(Image.createImage("/res/tutorial_text.png"));
                loadPercent += 10;
                break;
            case 30:
                speaker = new Sprite(Image.createImage("/res/speaker.png"));
                yes = new Sprite(Image.createImage("/res/y.png"));
                no = new Sprite(Image.createImage("/res/n.png"));
                speaker.setPosition(360, 160);
                // The yes image sits 30 px right of the speaker and no 30 px left of it, both at y
                // 155.
                yes.setPosition(speaker.getX() + speaker.getWidth() + 30, 155);
                no.setPosition(speaker.getX() - 30 - yes.getWidth(), 155);
                loadPercent += 10;
                break;
            case 40:
                correct = new Sprite(Image.createImage("/res/correct.png"));
                wrong = new Sprite(Image.createImage("/res/wrong.png"));
                // The popups stay hidden until a catch shows them.
                correct.setVisible(false);
                wrong.setVisible(false);

                loadPercent += 10;
                break;
            case 50:
                try {
                    // Parsing stops at the first bad value, so that score and any after it stay 0.
                    highscore_elementary = Integer.parseInt(record.value1);
                    highscore_middle = Integer.parseInt(record.value2);
                    highscore_high = Integer.parseInt(record.value3);
                } catch (Exception re) {
                    System.out.println("record store " + re);
                }

                loadPercent += 10;
                break;
            case 60:
                for (int i = 0; i < 26; i++) {
                    // Letter images are loaded by lowercase name, so index 0 loads a.png.
                    alphabets_images[i] = new Sprite(Image.createImage("/res/alphabets/color/" + alphabets_small[i] + ".png"));
                }

                loadPercent += 10;
                break;
            case 70:
                Background = new Sprite(Image.createImage("/res/game/background.jpg"));

                // The student image is cut into 90 x 120 frames and the teacher into 150 x 200.
                Student = new Sprite(Image.createImage("/res/game/student.png"), 90, 120);
                Teacher = new Sprite(Image.createImage("/res/game/teacher.png"), 150, 200);
                start_test = new Sprite(Image.createImage("/res/game/starttest.png"));
                // Centring the reference pixel lets checkbound() and the placement calls work with
                // the student's centre.
                Student.defineReferencePixel(Student.getWidth() / 2, Student.getHeight() / 2);
                Down = new Sprite(Image.createImage("/res/down.png"));
                // calculateoperands() writes into this array and the digit sprites, so this step
                // has to finish before any round starts.
                numbers = new int[5];

                numbers_sprite = new Sprite[10];
                for (int i = 0; i < 10; i++) {
                    numbers_sprite[i] = new Sprite(Image.createImage("/res/game/" + i + ".png"));
                }

                loadPercent += 10;
                break;
            // Steps 80 to 99 load nothing and only advance the counter: 80, 81, 82, 92, 95, 96,
            // 97, 99 and then 100.
            case 80:
                loadPercent++;
                break;
            case 81:
                loadPercent++;
                break;
            case 82:
                loadPercent += 10;
                break;
            case 92:
                loadPercent += 3;
                break;

            case 95:
                loadPercent++;
                break;
            case 96:
                loadPercent++;
                break;
            case 97:
                loadPercent += 2;
                break;
            case 99:
                loadPercent++;
                break;
            // At 100 no case matches, so this final layout runs on every pass. It lays out all
            // sprites and counts splashscreenwait from 0 to 120, and on the 121st pass the state
            // moves to the volume prompt.
            default:

                about.setPosition(225, (getHeight() - about.getHeight()) / 2);
                // getHeight() - getHeight() is 0, which puts pause in the top-right corner.
                pause.setPosition(getWidth() - pause.getWidth(), getHeight() - getHeight());
                life_bar.setPosition(133, 6);
                ok.setPosition(getWidth() - ok.getWidth(), getHeight() - ok.getHeight());
                back.setPosition(564, 293);
                quit.setPosition(getWidth() - quit.getWidth(), getHeight() - quit.getHeight());
                menu.setPosition((getWidth() - menu.getWidth()) / 2, 0);
                Background.setPosition(0, 0);
                Teacher.setPosition(-15, getHeight() - Teacher.getHeight() + 5);

                // Only the student's top 34 px count for catching.
                Student.defineCollisionRectangle(0, 0, Student.getWidth(), 34);
                Student.setRefPixelPosition(getWidth() / 2 + 50, getHeight() - Student.getHeight() / 2 - 5);

                start_test.defineReferencePixel(start_test.getWidth() / 2, start_test.getHeight() / 2);
                start_test.setRefPixelPosition(getWidth() / 2 + 40, getHeight() / 2 + 17);
                Down.setPosition(getWidth() / 2 - Down.getWidth() / 2, getHeight() - Down.getHeight() - 5);
                resume_option.defineReferencePixel(resume_option.getWidth() / 2, resume_option.getHeight() / 2);
                menu_start.defineReferencePixel(menu_start.getWidth() / 2, menu_start.getHeight() / 2);
                menu_setting.defineReferencePixel(menu_setting.getWidth() / 2, menu_setting.getHeight() / 2);
                menu_tutorial.defineReferencePixel(menu_tutorial.getWidth() / 2, menu_tutorial.getHeight() / 2);
                menu_credits.defineReferencePixel(menu_credits.getWidth() / 2, menu_credits.getHeight() / 2);
                for (int i = 0; i < 8; i++) {
                    menu_bar[i].defineReferencePixel(menu_bar[i].getWidth() / 2, menu_bar[i].getHeight() / 2);
                }
                elementary.defineReferencePixel(elementary.getWidth() / 2, elementary.getHeight() / 2);
                middle.defineReferencePixel(middle.getWidth() / 2, middle.getHeight() / 2);
                high.defineReferencePixel(high.getWidth() / 2, high.getHeight() / 2);
                highscore.defineReferencePixel(highscore.getWidth() / 2, highscore.getHeight() / 2);

                resume_option.setRefPixelPosition(390, 300);
                menu_start.setRefPixelPosition(292, 162);
                menu_setting.setRefPixelPosition(292, 236);

                menu_tutorial.setRefPixelPosition(492, 162);
                menu_quit.setPosition(getWidth() - menu_quit.getWidth() - 40, getHeight() - menu_quit.getHeight() - 30);
                menu_credits.setRefPixelPosition(492, 236);

                elementary.setRefPixelPosition(296, 157);
                middle.setRefPixelPosition(296, 218);
                high.setRefPixelPosition(296, 278);
                highscore.setRefPixelPosition(490, 108);
                tutorial_text.defineReferencePixel(tutorial_text.getWidth() / 2, tutorial_text.getHeight() / 2);
                
                fb.setPosition((getWidth() - fb.getWidth() - 30), 25);
                // Each bar shares its reference position with the label it sits under, such as
                // menu_start and bar 0 at (292, 162), so hits on a bar stand for that label.
                menu_bar[0].setRefPixelPosition(292, 162);
                menu_bar[1].setRefPixelPosition(492, 162);
                menu_bar[2].setRefPixelPosition(292, 236);
                menu_bar[3].setRefPixelPosition(492, 236);
                menu_bar[4].setRefPixelPosition(390, 300);
                menu_bar[5].setRefPixelPosition(296, 157);
                menu_bar[6].setRefPixelPosition(296, 218);
                menu_bar[7].setRefPixelPosition(296, 278);
                tutorial_text.setRefPixelPosition(225 + (tutorial_text.getWidth() / 2), 95 + (tutorial_text.getHeight() / 2));
                if (splashscreenwait == 120) {
                    state = 786;
                } else {
                    splashscreenwait++;
                   
                }
                break;
        }
    }

    /**
     * Called after each game tick. Only state 2 releases anything: the splash image, which only
     * state 1 draws.
     */
    public void deallocation() {
        if (state == 1) {
        } else if (state == 2) {
            Splashscreen = null;
        } else if (state == 3) {
        }
    }

    /**
     * A screen size change only triggers a repaint; sprite positions from loadData are left as
     * they are.
     */
    protected void sizeChanged(int w, int h) {
        repaint();

    }
}
