/*
 * Plays rounds with the game thread stopped by Phone.play, calling update once per tick. Covered
 * are moving the student, speeding the fall, a mark for the column holding the hidden value and a
 * lost life for another, and each level's arithmetic. Also covered are the game-end screens that
 * keep or leave the best, and pause with resume.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PlayTest {

    /** A tap on the board starts the rounds; the first tick builds the first one. */
    static TeacherCanvas firstRound(TeacherCanvas canvas) throws Exception {
        // A tap on the board sets the rounds going; one update then builds the round, since no
        // game thread runs the ticks.
        Phone.tap(canvas, 320, 150);
        canvas.update();
        assertTrue(canvas.round_going);
        return canvas;
    }

    /** Puts the student under the column and runs ticks until the round ends. */
    static void catchIn(TeacherCanvas canvas, int column) throws Exception {
        canvas.Student.setRefPixelPosition(canvas.numbers_moving[column].getX()
                + canvas.numbers_moving[column].getWidth() / 2, canvas.Student.getRefPixelY());
        // Bounded at 200 ticks so a round that never ends fails the assertion instead of hanging.
        for (int i = 0; i < 200 && canvas.round_going; i++) {
            canvas.update();
        }
        assertFalse(canvas.round_going);
    }

    @Test
    public void elementaryMarksTheLetterOnTheBoardAndTakesALifeForAnother() throws Exception {
        TeacherCanvas canvas = firstRound(Phone.play(Phone.start(), 0));
        assertEquals(canvas.result, canvas.numbers[canvas.index]);

        int x = canvas.Student.getX();
        // The press must last across the tick: the move is applied in update, one playerspeed to
        // the left with frame 1 shown.
        canvas.pointerPressed(55, 325);
        canvas.update();
        canvas.pointerReleased(55, 325);
        assertEquals(x - canvas.playerspeed, canvas.Student.getX());
        assertEquals(1, canvas.Student.getFrame());
        int y = canvas.numbers_moving[0].getY();
        // Holding 320,330 makes the columns fall at numbers_down_maxspeed for that tick.
        canvas.pointerPressed(320, 330);
        canvas.update();
        canvas.pointerReleased(320, 330);
        assertEquals(y + canvas.numbers_down_maxspeed, canvas.numbers_moving[0].getY());

        catchIn(canvas, canvas.index);
        assertEquals(1, canvas.marks);
        assertEquals(3, canvas.life);

        // One tick builds the next round; (index + 1) % 5 is always another of the five columns,
        // so it costs a life yet still counts in total, now 2.
        canvas.update();
        catchIn(canvas, (canvas.index + 1) % 5);
        assertEquals(1, canvas.marks);
        assertEquals(2, canvas.life);
        assertEquals(2, canvas.total);
    }

    interface Arithmetic {
        void check(TeacherCanvas canvas);
    }

    /**
     * Plays 300 rounds at the level over totals 0 to 99: each question keeps the level's arithmetic,
     * the hidden value is in column index, and the four other columns hold distinct wrong values
     * near it. Both operators and all three places of the blank come up.
     */
    static void assertRounds(int level, Arithmetic arithmetic) throws Exception {
        TeacherCanvas canvas = firstRound(Phone.play(Phone.start(), level));
        boolean[] seen = new boolean[5];
        for (int round = 0; round < 300; round++) {
            // round / 3 gives each total from 0 to 99 three rounds, so every difficulty step is
            // met.
            canvas.total = (short) (round / 3);
            canvas.calculateoperands();
            arithmetic.check(canvas);
            // question_mark 0, 1 or 2 picks the blank among operand1, operand2 and answer.
            int[] question = {canvas.operand1, canvas.operand2, canvas.answer};
            assertEquals(question[canvas.question_mark], canvas.result);
            assertEquals(canvas.result, canvas.numbers[canvas.index]);
            for (int i = 0; i < 5; i++) {
                if (i != canvas.index) {
                    assertTrue(canvas.numbers[i] != canvas.result);
                    assertTrue(canvas.numbers[i] >= canvas.result_lowest && canvas.numbers[i] < canvas.result_highest);
                    // Wrong values must also differ from one another; comparing with column index
                    // is harmless since it holds result.
                    for (int j = 0; j < i; j++) {
                        assertTrue(canvas.numbers[i] != canvas.numbers[j]);
                    }
                }
            }
            // Slots 0 and 1 record the operators, slots 2 to 4 the places of the blank.
            seen[canvas.operator] = true;
            seen[2 + canvas.question_mark] = true;
        }
        assertTrue(seen[0] && seen[1] && seen[2] && seen[3] && seen[4]);
    }

    @Test
    public void middleAsksPlusOrMinusWithTheBlankMovingAsRoundsGoOn() throws Exception {
        assertRounds(1, canvas -> {
            if (canvas.operator == 0) {
                assertEquals(canvas.operand1 + canvas.operand2, canvas.answer);
            } else {
                assertEquals(canvas.operand1 - canvas.operand2, canvas.answer);
                assertTrue(canvas.answer > 0);
            }
        });
    }

    @Test
    public void highAsksTimesOrExactDivision() throws Exception {
        assertRounds(2, canvas -> {
            if (canvas.operator == 0) {
                assertEquals(canvas.operand1 * canvas.operand2, canvas.answer);
            } else {
                // Division is checked by multiplying back, so it must be exact.
                assertEquals(canvas.answer * canvas.operand2, canvas.operand1);
            }
        });
    }

    @Test
    public void gameEndKeepsANewBestAndOkLeadsToAFreshGame() throws Exception {
        TeacherCanvas canvas = firstRound(Phone.play(Phone.start(), 0));
        // With one life left a wrong catch ends the game; 4 marks beat the empty store's best,
        // giving state 4, and "4" is saved in slot 1.
        canvas.marks = 4;
        canvas.life = 1;
        catchIn(canvas, (canvas.index + 1) % 5);
        assertEquals(4, canvas.state);
        assertEquals(4, canvas.highscore_elementary);
        Recordstore read = new Recordstore();
        read.load();
        assertEquals("4", read.value1);

        // OK at 600,340 returns to the menu; Start then shows 0 marks, 3 lives and 0 total.
        Phone.tap(canvas, 600, 340);
        assertEquals(2, canvas.state);
        Phone.tap(canvas, 292, 162);
        assertEquals(1, canvas.menu_screen);
        assertEquals(0, canvas.marks);
        assertEquals(3, canvas.life);
        assertEquals(0, canvas.total);

        // Phone.open keeps the store, so the best of 4 is loaded; 3 marks do not beat it, giving
        // state 5 with best and store unchanged.
        canvas = firstRound(Phone.play(Phone.open(), 0));
        assertEquals(4, canvas.highscore_elementary);
        canvas.marks = 3;
        canvas.life = 1;
        catchIn(canvas, (canvas.index + 1) % 5);
        assertEquals(5, canvas.state);
        assertEquals(4, canvas.highscore_elementary);
        read.load();
        assertEquals("4", read.value1);
        Phone.tap(canvas, 600, 340);
        assertEquals(2, canvas.state);
    }

    @Test
    public void pauseOpensTheMenuWithResumeAndResumeContinues() throws Exception {
        TeacherCanvas canvas = firstRound(Phone.play(Phone.start(), 0));
        canvas.marks = 2;
        canvas.total = 3;
        // Pause at 615,25 drops the round under way, taking one off marks and total (2 to 1, 3 to
        // 2), and opens the menu with Resume.
        Phone.tap(canvas, 615, 25);
        assertEquals(2, canvas.state);
        assertTrue(canvas.flag_resume);
        assertFalse(canvas.round_going);
        assertEquals(1, canvas.marks);
        assertEquals(2, canvas.total);

        // Resume at 390,300 returns to play, and the next tick builds a fresh round.
        Phone.tap(canvas, 390, 300);
        assertEquals(3, canvas.state);
        assertFalse(canvas.flag_resume);
        canvas.update();
        assertTrue(canvas.round_going);
    }
}
