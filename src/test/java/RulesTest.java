/*
 * Checks the difficulty rules with the game thread stopped: which totals change the operand range,
 * lowest value and falling speed. Also checked are the life lost when a round falls past the
 * student, the student's bounds, and the six records that the first save writes.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RulesTest {

    /**
     * Sets total and rebuilds the question, then checks the difficulty values and that operand2
     * lies from lowest up to range, exclusive.
     */
    static void assertStep(TeacherCanvas canvas, int total, int range, int lowest, int speed) {
        canvas.total = (short) total;
        canvas.calculateoperands();
        assertEquals(range, canvas.random_no_range);
        assertEquals(lowest, canvas.random_no_lowest);
        assertEquals(speed, canvas.numbers_downspeed);
        assertTrue(canvas.operand2 >= lowest && canvas.operand2 < range);
    }

    @Test
    public void difficultyStepsOnlyAtTheirTotals() throws Exception {
        TeacherCanvas canvas = PlayTest.firstRound(Phone.play(Phone.start(), 1));
        // Values change only when total equals a step total: 8 to 14 keep those of 6, with the
        // blank always the answer, while 7 sets range 15, which 8 then keeps.
        assertStep(canvas, 6, 6, 1, 2);
        for (int i = 0; i < 50; i++) {
            assertStep(canvas, 14 - i % 7, 6, 1, 2);
            assertEquals(2, canvas.question_mark);
        }
        assertStep(canvas, 7, 15, 5, 3);
        assertStep(canvas, 8, 15, 5, 3);
        assertStep(canvas, 22, 20, 9, 3);
        assertStep(canvas, 37, 30, 17, 4);
        assertStep(canvas, 90, 200, 100, 3);

        // At level 2 the same step totals give other values.
        canvas.testlevel = 2;
        assertStep(canvas, 22, 18, 5, 3);
        assertStep(canvas, 37, 21, 9, 4);
    }

    @Test
    public void aRoundThatFallsPastTheStudentCostsALife() throws Exception {
        TeacherCanvas canvas = PlayTest.firstRound(Phone.play(Phone.start(), 1));
        // Hidden, the student catches nothing, so every column falls below 290 and the round costs
        // a life with no mark.
        canvas.Student.setVisible(false);
        canvas.update();
        assertTrue(canvas.round_going);
        for (int i = 0; i < 200 && canvas.round_going; i++) {
            canvas.update();
        }
        assertFalse(canvas.round_going);
        for (int i = 0; i < 5; i++) {
            assertTrue(canvas.numbers_moving[i].getY() > 290);
        }
        assertEquals(2, canvas.life);
        assertEquals(1, canvas.total);
        assertEquals(0, canvas.marks);
    }

    @Test
    public void theStudentStaysInThePlayArea() throws Exception {
        TeacherCanvas canvas = Phone.play(Phone.start(), 0);
        canvas.pointerPressed(55, 325);
        for (int i = 0; i < 60; i++) {
            canvas.update();
        }
        canvas.pointerReleased(55, 325);
        // Held for 60 ticks each way, the student stops at reference x 135 on the left and 602 on
        // the right.
        assertEquals(135, canvas.Student.getRefPixelX());
        canvas.pointerPressed(585, 325);
        for (int i = 0; i < 60; i++) {
            canvas.update();
        }
        canvas.pointerReleased(585, 325);
        assertEquals(602, canvas.Student.getRefPixelX());
    }

    @Test
    public void theFirstSaveWritesTheSixDefaultsAndTheScore() throws Exception {
        Phone.start();
        Recordstore store = new Recordstore();
        // On an empty store the first save writes six records: slot 2 gets "9", the others their
        // defaults.
        store.HighScoreSave(9, "9", 2);
        assertEquals(6, store.record_store.getNumRecords());
        Recordstore read = new Recordstore();
        read.load();
        assertEquals("0", read.value1);
        assertEquals("9", read.value2);
        assertEquals("0", read.value3);
        assertEquals("1", read.value4);
        assertEquals("0", read.value5);
        assertEquals("0", read.value6);
    }
}
