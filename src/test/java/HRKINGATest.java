/*
 * Tests the HRKINGA MIDlet by launching it headless in MicroEmulator and driving it one frame at a
 * time from the test thread. Once the MIDlet has made its canvas, its own loop thread is ended and
 * the canvas is hidden. After that, every frame runs through frame(), which either calls process()
 * or paints into an offscreen image. The static canvas and g are shared by all tests. startAtMenu
 * runs before each test and always resets the game to the title and steps it into the main menu.
 * Tests press keys and soft commands through helpers, then read or set HRKINGA's static fields
 * directly.
 */
import static org.junit.Assert.*;

import java.nio.ByteBuffer;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import com.mot.iden.multimedia.Vibrator;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

// Runs HRKINGA in MicroEmulator as the README's start does, on the iDEN stand-in profile, and plays it
// frame by frame: the game's own thread is stopped and its canvas taken off the display, so that each
// frame is painted here only, as run() would.
public class HRKINGATest {
	/**
	 * Key codes handed to keyPressed as they stand; KEY_1 is the character code of '1', so KEY_1 -
	 * 1 + n is the code of digit n.
	 */
	static final int SELECT = -23, UP = -10, DOWN = -11, RIGHT = -12, LEFT = -13, KEY_1 = 49;

	/**
	 * Kept from the launch for all later tests; g draws into an offscreen image, so painting shows
	 * nothing on any display.
	 */
	static HRKINGA.MainCanvas canvas;
	static Graphics g;

	// a new start of the MIDlet, through the title to the main menu
	@Before
	public void startAtMenu() throws Exception {
		// The MIDlet is launched only while HRKINGA.canvas is null, as at the first test or after
		// quitAsksThenEndsTheMidlet clears it.
		if (HRKINGA.canvas == null) {
			// The tests read HRKINGA's statics directly, so the MIDlet has to run on classes they
			// share, which the system class loader option provides.
			Headless.main(new String[] {"--usesystemclassloader", "--device", "iden/device.xml", "HRKINGA"});
			while (HRKINGA.canvas == null)
				Thread.sleep(10);
			// Interrupting and then joining makes sure the game's loop has ended before any test
			// touches its state; otherwise two loops would step the same fields.
			HRKINGA.thread.interrupt();
			HRKINGA.thread.join();
			canvas = HRKINGA.canvas;
			canvas.serviceRepaints();
			// Showing an empty Form takes the canvas off the display, and the wait below holds
			// until the emulator reports it hidden.
			Display.getDisplay(HRKINGA.app).setCurrent(new Form(""));
			while (canvas.isShown())
				Thread.sleep(10);
			g = Image.createImage(canvas.getWidth(), canvas.getHeight()).getGraphics();
		}
		// Forcing the title with selection 0 makes every test start from the same main menu,
		// whatever the previous test left behind.
		HRKINGA.playMode = HRKINGA.MD_TITLE;
		HRKINGA.selCount = 0;
		frame();
		// SELECT leaves the title, and the following frames pass through the data check and the
		// load into the menu, the same path startShowsTitleThenLoadsDataIntoTheMenu traces step by
		// step.
		press(SELECT);
		frame();
		frame();
		frame();
	}

	// one turn of the game loop: process(), with its repaint painted here
	static void frame() {
		// When change is 1 the turn runs process(); otherwise it only paints the current screen.
		if (HRKINGA.change == 1)
			canvas.process();
		else
			canvas.paint(g);
	}

	static void press(int key) {
		// One frame follows each key, so the key's effect is already visible when the caller
		// asserts.
		canvas.keyPressed(key);
		frame();
	}

	static void soft(int key) {
		// 1 selects cmd1 and any other value selects cmd2.
		HRKINGA.app.commandAction(key == 1 ? HRKINGA.app.cmd1 : HRKINGA.app.cmd2, canvas);
		frame();
	}

	static String soft1() {
		return HRKINGA.app.cmd1.getLabel();
	}

	static String soft2() {
		return HRKINGA.app.cmd2.getLabel();
	}

	static boolean playing() {
		return HRKINGA.playMode == HRKINGA.MD_10BMAIN || HRKINGA.playMode == HRKINGA.MD_3OMAIN;
	}

	// Plays frames until the mode is reached. Pitch n is swung at as plan's n-th letter says, on the shown course:
	// C, R, L homerun (centre, right, left timing), H hit, F foul, '-' no swing.
	static void play(String plan, int untilMode) {
		// The 50000-frame cap makes a game that never reaches the mode fail at the assertion below
		// instead of hanging.
		for (int i = 0; i < 50000 && HRKINGA.playMode != untilMode; i++) {
			// Pitches count from 1, so pitch n reads plan.charAt(n - 1); any pitch past the plan's
			// end is taken without a swing.
			char swing = HRKINGA.ballCount <= plan.length() ? plan.charAt(HRKINGA.ballCount - 1) : '-';
			// frames of swing at the judgement: foul 1, right 2, centre and hit 3, left 5
			int batTime = swing == 'H' ? 3 : "FRC.L".indexOf(swing) + 1;
			// the game time the next frame judges with: 3 Outs counts it up before it draws
			int next = HRKINGA.gameTime + (HRKINGA.playMode == HRKINGA.MD_3OMAIN ? 1 : 0);
			// The swing is pressed only once per pitch: after the throw and before any swing, on
			// the frame batTime - 1 frames before stayTime + ballSpeed. For example, with a centre
			// swing (3) in 3 Outs and a sum of 40, the key goes in at gameTime 37, since 37 + 1 +
			// 2 = 40.
			if (playing() && batTime > 0 && HRKINGA.pitThrow == 1 && HRKINGA.batSwing == 0
					&& next + batTime - 1 == HRKINGA.stayTime + HRKINGA.ballSpeed) {
				int course = HRKINGA.nextCource;
				// A homerun presses the course's own digit, and a hit presses the digit three
				// away. For course 5 the keys are '5' and '2', matching the {2, 2, 5, ...} hit
				// case in checkMeet2JudgesTheSwingByTimeAndKey.
				canvas.keyPressed(KEY_1 - 1 + (swing != 'H' ? course : course >= 4 ? course - 3 : course + 3));
			}
			frame();
		}
		assertEquals(untilMode, HRKINGA.playMode);
	}

	@Test
	public void startShowsTitleThenLoadsDataIntoTheMenu() throws Exception {
		HRKINGA.playMode = HRKINGA.MD_TITLE;
		// The launch already loaded the sky, so clearing it lets the assertion below prove the
		// load runs again.
		HRKINGA.app.skyImage = null;
		frame();
		assertEquals("START", HRKINGA.app.menuList.elementAt(0));
		canvas.keyPressed(SELECT);
		assertEquals(HRKINGA.MD_DRAWSPCHECK, HRKINGA.playMode);
		frame();
		assertEquals(HRKINGA.MD_READSP, HRKINGA.playMode);
		frame();
		assertEquals(HRKINGA.MD_SELMENU, HRKINGA.playMode);
		assertNotNull(HRKINGA.app.skyImage);
		assertNotNull(HRKINGA.app.hanabi_tex);
		assertEquals(5, HRKINGA.numBallMeter);
		frame();
		assertEquals("[10 Ball, 3 Outs, Score Book, Option]", HRKINGA.app.menuList.toString());
		assertEquals("help", soft1());
		assertEquals("quit", soft2());

		// paused and started again by the phone, the game goes on with one loop
		HRKINGA.app.startApp();
		Thread first = HRKINGA.thread;
		HRKINGA.app.pauseApp();
		HRKINGA.app.startApp();
		first.join(1000);
		boolean firstRuns = first.isAlive(), loopRuns = HRKINGA.thread.isAlive();
		// Both loops are stopped and the canvas hidden before asserting, so a failed check cannot
		// leave a loop running; the test's canvas is then put back for later tests.
		first.interrupt();
		HRKINGA.thread.interrupt();
		HRKINGA.thread.join();
		Display.getDisplay(HRKINGA.app).setCurrent(new Form(""));
		while (HRKINGA.canvas.isShown())
			Thread.sleep(10);
		HRKINGA.canvas = canvas;
		assertFalse(firstRuns);
		assertTrue(loopRuns);
	}

	@Test
	public void mainMenuWrapsAndOpensEachChoice() {
		// UP from entry 0 wraps to entry 3, showing the menu has four entries.
		press(UP);
		assertEquals(3, HRKINGA.selCount);
		press(DOWN);
		assertEquals(0, HRKINGA.selCount);
		int[] modes = {HRKINGA.MD_10BMENU, HRKINGA.MD_3OMENU, HRKINGA.MD_REC, HRKINGA.MD_OPTION};
		for (int i = 0; i < 4; i++) {
			// Each time round, i DOWN presses from entry 0 reach entry i; soft 1 and a frame then
			// return to the menu with the selection reset to 0.
			for (int k = 0; k < i; k++)
				press(DOWN);
			press(SELECT);
			assertEquals(modes[i], HRKINGA.playMode);
			soft(1);
			frame();
			assertEquals(HRKINGA.MD_SELMENU, HRKINGA.playMode);
			assertEquals(0, HRKINGA.selCount);
		}
	}

	@Test
	public void helpPagesWrapAndSwitch() {
		soft(1);
		assertEquals(HRKINGA.MD_HELP_10B, HRKINGA.playMode);
		assertEquals("3 outs", soft2());
		// LEFT from page 0 wraps to 3 for 10 Ball, which has four pages; 3 Outs has six, hence i %
		// 6 below.
		press(LEFT);
		assertEquals(3, HRKINGA.page);
		press(RIGHT);
		assertEquals(0, HRKINGA.page);
		soft(2);
		assertEquals(HRKINGA.MD_HELP_3O, HRKINGA.playMode);
		for (int i = 1; i <= 6; i++) {
			press(RIGHT);
			assertEquals(i % 6, HRKINGA.page);
		}
		press(LEFT);
		assertEquals(5, HRKINGA.page);
		soft(2);
		// Switching the help back to 10 Ball starts it again at page 0.
		assertEquals(HRKINGA.MD_HELP_10B, HRKINGA.playMode);
		assertEquals(0, HRKINGA.page);
		soft(1);
		assertEquals(HRKINGA.MD_SELMENU, HRKINGA.playMode);
	}

	@Test
	public void optionTogglesSoundAndVibration() {
		// UP wraps to the Option entry, entry 3.
		press(UP);
		press(SELECT);
		frame();
		boolean sound = HRKINGA.EN_SOUND, vibrate = HRKINGA.EN_VIBRATE;
		press(SELECT);
		assertEquals(!sound, HRKINGA.EN_SOUND);
		assertEquals(sound ? "sound:OFF" : "sound:ON", HRKINGA.app.menuList.elementAt(0));
		press(DOWN);
		press(SELECT);
		assertEquals(!vibrate, HRKINGA.EN_VIBRATE);
		assertEquals(vibrate ? "vibration:OFF" : "vibration:ON", HRKINGA.app.menuList.elementAt(1));
		// Going back to the sound row and toggling again must restore the value the test began
		// with.
		press(UP);
		press(SELECT);
		assertEquals(sound, HRKINGA.EN_SOUND);

		// switched on, the vibrator runs for a few frames; switched off at once, it stops too
		HRKINGA.EN_VIBRATE = false;
		press(DOWN);
		press(SELECT);
		assertTrue(Vibrator.vibrating);
		for (int i = 0; i < 5; i++)
			frame();
		assertFalse(Vibrator.vibrating);
		// The three presses switch vibration off, on, and off again within a single frame each.
		press(SELECT);
		press(SELECT);
		press(SELECT);
		for (int i = 0; i < 5; i++)
			frame();
		assertFalse(Vibrator.vibrating);
	}

	@Test
	public void tenBallPlaysTenPitchesToTheResult() {
		// The Little League bests are zeroed so this run's three homeruns count as new records.
		HRKINGA.self10Ball[HRKINGA.LV_LITTLE] = 0;
		HRKINGA.today10Ball[HRKINGA.LV_LITTLE] = 0;
		int totalBall = HRKINGA.totalBall, totalHr = HRKINGA.totalHr;
		press(SELECT);
		frame();
		press(SELECT);
		assertEquals(HRKINGA.MD_10BMAIN, HRKINGA.playMode);
		assertEquals(HRKINGA.LV_LITTLE, HRKINGA.gameLv);
		// The plan gives three homeruns in a row and then a hit; pitches 5 to 10 are taken without
		// swinging.
		play("CRLH", HRKINGA.MD_10BRESULT);
		// After ten pitches the count stands one past the last, at 11.
		assertEquals(11, HRKINGA.ballCount);
		assertEquals(3, HRKINGA.numHomerun);
		assertEquals(1, HRKINGA.numHit);
		assertEquals(3, HRKINGA.consHrMax);
		assertEquals(totalBall + 10, HRKINGA.totalBall);
		assertEquals(totalHr + 3, HRKINGA.totalHr);
		assertEquals(1, HRKINGA.newSelf10Ball);
		assertEquals(3, HRKINGA.self10Ball[HRKINGA.LV_LITTLE]);
		assertEquals(3, HRKINGA.today10Ball[HRKINGA.LV_LITTLE]);
		frame();
		assertEquals("[retry, menu]", HRKINGA.app.menuList.toString());
		assertEquals("", soft1());

		// SELECT on entry 0 chooses retry; the single homerun that follows does not beat the
		// stored 3, so neither new-best flag is set.
		press(SELECT);
		frame();
		assertEquals(HRKINGA.MD_10BMAIN, HRKINGA.playMode);
		assertEquals(0, HRKINGA.numHomerun);
		play("C", HRKINGA.MD_10BRESULT);
		assertEquals(1, HRKINGA.numHomerun);
		assertEquals(0, HRKINGA.newSelf10Ball);
		assertEquals(0, HRKINGA.newToday10Ball);
		assertEquals(3, HRKINGA.self10Ball[HRKINGA.LV_LITTLE]);
		press(DOWN);
		press(SELECT);
		assertEquals(HRKINGA.MD_SELMENU, HRKINGA.playMode);
	}

	@Test
	public void threeOutsEndsAtTheThirdOutWithItsScore() {
		// DOWN moves to entry 1, 3 Outs, and the next SELECT picks its first level.
		press(DOWN);
		press(SELECT);
		frame();
		press(SELECT);
		assertEquals(HRKINGA.MD_3OMAIN, HRKINGA.playMode);
		assertEquals(10, HRKINGA.basePoint);
		// centre homerun 10 x 2, then 10 x 2 and 10 x 3 in a series, a hit 1, a foul as a strike
		play("CRLHF", HRKINGA.MD_3ORESULT);
		// 71 is the sum of the scores in the comment above: 20 + 20 + 30 + 1.
		assertEquals(71, HRKINGA.score3Out);
		assertEquals(3, HRKINGA.numHomerun);
		assertEquals(1, HRKINGA.numHit);
		assertEquals(3, HRKINGA.outCount);
		assertEquals(14, HRKINGA.ballCount);
		assertTrue(HRKINGA.self3Out[HRKINGA.LV_LITTLE] >= 71);
		frame();
		assertEquals("", soft1());
		// UP from entry 0 wraps to entry 1, which leads back to the main menu.
		press(UP);
		assertEquals(1, HRKINGA.selCount);
		press(SELECT);
		assertEquals(HRKINGA.MD_SELMENU, HRKINGA.playMode);
	}

	@Test
	public void pauseStopsPlayAndReplayAndLeadsBackToTheMenu() {
		press(SELECT);
		frame();
		press(SELECT);
		for (int i = 0; i < 5; i++)
			frame();
		// soft 1 during play pauses the game; the frames that follow must leave gameTime
		// unchanged.
		soft(1);
		assertEquals(1, HRKINGA.pause);
		int time = HRKINGA.gameTime;
		frame();
		frame();
		assertEquals(time, HRKINGA.gameTime);
		assertEquals("resume", soft1());
		soft(1);
		assertEquals(0, HRKINGA.pause);
		// soft() runs a frame after resuming, so time has moved on by exactly one.
		assertEquals(time + 1, HRKINGA.gameTime);
		// soft 2 asks whether to quit, and soft 1 answers back, returning to play.
		soft(2);
		assertEquals(HRKINGA.MD_TERMINATE, HRKINGA.playMode);
		soft(1);
		assertEquals(HRKINGA.MD_10BMAIN, HRKINGA.playMode);

		// A centre homerun leads into the replay, which soft 1 pauses, freezing timeMaster.
		play("C", HRKINGA.MD_REPLAY);
		soft(1);
		time = HRKINGA.timeMaster;
		frame();
		assertEquals(time, HRKINGA.timeMaster);
		soft(2);
		assertEquals(HRKINGA.MD_RETURNTITLE, HRKINGA.playMode);
		assertEquals("resume", soft1());
		soft(1);
		assertEquals(HRKINGA.MD_REPLAY, HRKINGA.playMode);
		// The first soft 2 asks to return to the title and the second confirms it, ending up at
		// the menu with the pause cleared.
		soft(2);
		soft(2);
		assertEquals(HRKINGA.MD_SELMENU, HRKINGA.playMode);
		assertEquals(0, HRKINGA.pause);
	}

	@Test
	public void scoreBookOpensItsThreePages() {
		// Two DOWN presses select the Score Book.
		press(DOWN);
		press(DOWN);
		press(SELECT);
		frame();
		assertEquals(HRKINGA.MD_REC, HRKINGA.playMode);
		int[] pages = {HRKINGA.MD_RECTOTAL, HRKINGA.MD_SELFBEST, HRKINGA.MD_TODAYBEST};
		for (int i = 0; i < 3; i++) {
			for (int k = 0; k < i; k++)
				press(DOWN);
			press(SELECT);
			assertEquals(pages[i], HRKINGA.playMode);
			frame();
			assertEquals("back", soft1());
			soft(1);
			frame();
			assertEquals(HRKINGA.MD_REC, HRKINGA.playMode);
		}
		soft(1);
		assertEquals(HRKINGA.MD_SELMENU, HRKINGA.playMode);
	}

	@Test
	public void saveAndLoadKeepTheRecordAndANewDayDropsTheDaysBests() throws Exception {
		// Each field gets its own value, so loading cannot pass by copying one field into another.
		HRKINGA.totalBall = 120;
		HRKINGA.totalHr = 30;
		HRKINGA.totalHit = 40;
		HRKINGA.self10Ball[2] = 8;
		HRKINGA.self3Out[1] = 250;
		HRKINGA.today10Ball[2] = 6;
		HRKINGA.today3Out[1] = 90;
		HRKINGA.EN_MAJOR_3O = 1;
		HRKINGA.EN_VIBRATE = false;
		HRKINGA.app.saveScore();
		// Everything is cleared, so only loadScore can bring the values back.
		HRKINGA.totalBall = HRKINGA.totalHr = HRKINGA.totalHit = HRKINGA.self10Ball[2] = HRKINGA.self3Out[1] = 0;
		HRKINGA.today10Ball[2] = HRKINGA.today3Out[1] = HRKINGA.EN_MAJOR_3O = 0;
		HRKINGA.EN_VIBRATE = true;
		HRKINGA.app.loadScore();
		assertEquals(120, HRKINGA.totalBall);
		assertEquals(30, HRKINGA.totalHr);
		assertEquals(40, HRKINGA.totalHit);
		assertEquals(8, HRKINGA.self10Ball[2]);
		assertEquals(250, HRKINGA.self3Out[1]);
		assertEquals(6, HRKINGA.today10Ball[2]);
		assertEquals(90, HRKINGA.today3Out[1]);
		assertEquals(1, HRKINGA.EN_MAJOR_3O);
		assertFalse(HRKINGA.EN_VIBRATE);

		// the record as written yesterday: the days of 10 Ball and 3 Outs stand at bytes 21 and 109
		RecordStore rs = RecordStore.openRecordStore("data", false);
		byte[] data = rs.getRecord(1);
		// ByteBuffer writes the ints big-endian at the two day offsets; on load, the all-time
		// bests stay while the day's bests drop to 0.
		ByteBuffer.wrap(data).putInt(21, 20000101).putInt(109, 20000101);
		rs.setRecord(1, data, 0, data.length);
		rs.closeRecordStore();
		// These are cleared so the values after loading come only from the record.
		HRKINGA.today10Ball[2] = HRKINGA.today3Out[1] = HRKINGA.self10Ball[2] = 0;
		HRKINGA.app.loadScore();
		assertEquals(8, HRKINGA.self10Ball[2]);
		assertEquals(0, HRKINGA.today10Ball[2]);
		assertEquals(0, HRKINGA.today3Out[1]);
		assertEquals(250, HRKINGA.self3Out[1]);

		// saved on a new day after a game: only the level just played keeps its day's best
		HRKINGA.today10Ball[0] = 4;
		HRKINGA.today10Ball[2] = 6;
		HRKINGA.gameMode = HRKINGA.MD_10BMAIN;
		HRKINGA.gameLv = 2;
		HRKINGA.app.saveScore();
		// Level 0 was not the level just played, so its day's best is dropped.
		assertEquals(0, HRKINGA.today10Ball[0]);
		assertEquals(6, HRKINGA.today10Ball[2]);
	}

	@Test
	public void quitAsksThenEndsTheMidlet() {
		// From the menu, soft 2 asks whether to quit, offering back or quit.
		soft(2);
		frame();
		assertEquals(HRKINGA.MD_TERMINATE, HRKINGA.playMode);
		assertEquals("[back, quit]", HRKINGA.app.menuList.toString());
		soft(1);
		frame();
		assertEquals(HRKINGA.MD_SELMENU, HRKINGA.playMode);
		// The confirm runs without a frame after it, since the MIDlet ends and HRKINGA.canvas
		// becomes null; that makes the next startAtMenu launch the game again.
		soft(2);
		HRKINGA midlet = HRKINGA.app;
		midlet.commandAction(midlet.cmd2, canvas);
		assertNull(HRKINGA.canvas);
		assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
	}

	@Test
	public void checkMeet2JudgesTheSwingByTimeAndKey() {
		// {batTime, key, course, strikes, judgement}
		int[][] cases = {
			{1, 5, 5, 0, HRKINGA.MT_R_FOUL}, {1, 5, 5, 2, HRKINGA.MT_STRIKE}, {1, 4, 5, 0, HRKINGA.MT_STRIKE},
			{2, 5, 5, 2, HRKINGA.MT_R_HR}, {2, 2, 5, 0, HRKINGA.MT_2_HIT}, {2, 2, 5, 2, HRKINGA.MT_STRIKE},
			{2, 4, 5, 2, HRKINGA.MT_R_FOUL}, {2, 6, 5, 0, HRKINGA.MT_1_HIT}, {2, 8, 5, 0, HRKINGA.MT_R_FLY},
			{2, 8, 5, 2, HRKINGA.MT_STRIKE},
			{3, 5, 5, 0, HRKINGA.MT_C_HR}, {4, 2, 5, 2, HRKINGA.MT_C_HIT}, {4, 4, 5, 0, HRKINGA.MT_R_HIT},
			{3, 6, 5, 0, HRKINGA.MT_L_HIT}, {3, 8, 5, 2, HRKINGA.MT_C_FLY},
			{3, 4, 3, 0, HRKINGA.MT_STRIKE}, {3, 3, 4, 0, HRKINGA.MT_STRIKE}, {3, 9, 5, 0, HRKINGA.MT_STRIKE},
			{5, 5, 5, 2, HRKINGA.MT_L_HR}, {5, 2, 5, 0, HRKINGA.MT_S_HIT}, {5, 4, 5, 0, HRKINGA.MT_L_FLY},
			{5, 6, 5, 0, HRKINGA.MT_3_HIT}, {5, 6, 5, 2, HRKINGA.MT_STRIKE}, {5, 8, 5, 2, HRKINGA.MT_L_FOUL},
			{6, 5, 5, 0, HRKINGA.MT_L_FOUL}, {6, 5, 5, 2, HRKINGA.MT_STRIKE}, {7, 5, 5, 0, HRKINGA.MT_STRIKE},
		};
		// Each case sets the inputs straight into the static fields and calls checkMeet2. The
		// message names the case, so a failure shows which row broke. For example, time 2 with key
		// 5 on course 5 is a right homerun, while time 1 gives a foul with 0 strikes and a strike
		// with 2.
		for (int[] c : cases) {
			HRKINGA.batTime = c[0];
			HRKINGA.batKey = c[1];
			HRKINGA.nextCource = c[2];
			HRKINGA.strikeCount = c[3];
			HRKINGA.app.checkMeet2();
			assertEquals("time " + c[0] + " key " + c[1] + " course " + c[2] + " strikes " + c[3], c[4], HRKINGA.gap);
		}
	}

	// the end of a 3 Outs replay scores the judged swing
	static void replayEnd(int gap, int consHr, int strikes) {
		// The game is set up as 3 Outs with base 30, no pause, and the given swing result, series
		// and strikes.
		HRKINGA.gameMode = HRKINGA.MD_3OMAIN;
		HRKINGA.basePoint = 30;
		HRKINGA.score3Out = 0;
		HRKINGA.pause = 0;
		HRKINGA.gap = gap;
		HRKINGA.consHr = consHr;
		HRKINGA.strikeCount = strikes;
		HRKINGA.app.initReplay3();
		// timeMaster is placed on the last frame of both scenes, so the next draw ends the replay,
		// scores the swing and returns to play.
		HRKINGA.timeMaster = HRKINGA.totalScene1 + HRKINGA.totalScene2 - 1;
		HRKINGA.app.drawReplay3(g);
		assertEquals(HRKINGA.MD_3OMAIN, HRKINGA.playMode);
	}

	@Test
	public void threeOutsScoresHomerunSeriesHitsAndFouls() {
		// Both scores fit basePoint × consHr, doubled for the centre: 240 is 30 × 4 × 2 and 120 is
		// 30 × 4.
		replayEnd(HRKINGA.MT_C_HR, 4, 0);
		assertEquals(240, HRKINGA.score3Out);
		replayEnd(HRKINGA.MT_L_HR, 4, 0);
		assertEquals(120, HRKINGA.score3Out);
		// A fly scores 1 and leaves the strikes as they were; a foul adds a strike at 1 strike,
		// but at 2 strikes the count stays at 2.
		replayEnd(HRKINGA.MT_R_FLY, 0, 1);
		assertEquals(1, HRKINGA.score3Out);
		assertEquals(1, HRKINGA.strikeCount);
		replayEnd(HRKINGA.MT_L_FOUL, 0, 1);
		assertEquals(0, HRKINGA.score3Out);
		assertEquals(2, HRKINGA.strikeCount);
		replayEnd(HRKINGA.MT_R_FOUL, 0, 2);
		assertEquals(2, HRKINGA.strikeCount);
	}

	@Test
	public void majorAndHallOfFameUnlock() {
		HRKINGA.EN_MAJOR_10B = HRKINGA.EN_HALL_10B = HRKINGA.EN_MAJOR_3O = HRKINGA.EN_HALL_3O = 0;
		// Saves one below and then at each threshold: 300 total homeruns and 50 plays of 3 Outs
		// open both Major Leagues. Later, 150 plays open the 3 Outs Hall of Fame, but 999 homeruns
		// do not open the 10 Ball one.
		HRKINGA.totalHr = 299;
		HRKINGA.numPlay3Out = 49;
		HRKINGA.app.saveScore();
		assertEquals(0, HRKINGA.EN_MAJOR_10B + HRKINGA.EN_MAJOR_3O);
		HRKINGA.totalHr = 300;
		HRKINGA.numPlay3Out = 50;
		HRKINGA.app.saveScore();
		assertEquals(1, HRKINGA.EN_MAJOR_10B);
		assertEquals(1, HRKINGA.EN_MAJOR_3O);
		assertEquals(0, HRKINGA.EN_HALL_10B + HRKINGA.EN_HALL_3O);
		HRKINGA.totalHr = 999;
		HRKINGA.numPlay3Out = 150;
		HRKINGA.app.saveScore();
		assertEquals(0, HRKINGA.EN_HALL_10B);
		assertEquals(1, HRKINGA.EN_HALL_3O);

		// a perfect game at Professional League opens the Hall of Fame of 10 Ball
		HRKINGA.totalHr = 0;
		// SELECT opens 10 Ball, and two DOWN presses pick Professional League.
		press(SELECT);
		frame();
		press(DOWN);
		press(DOWN);
		press(SELECT);
		assertEquals(HRKINGA.LV_PRO, HRKINGA.gameLv);
		play("CCCCCCCCCC", HRKINGA.MD_10BRESULT);
		assertEquals(10, HRKINGA.numHomerun);
		assertEquals(1, HRKINGA.EN_HALL_10B);
		// DOWN and SELECT reach the main menu, SELECT opens 10 Ball again, and a frame fills its
		// level list.
		press(DOWN);
		press(SELECT);
		press(SELECT);
		frame();
		assertEquals("[Little League, College League, Professional League, Major League, Hall of Fame]",
				HRKINGA.app.menuList.toString());
		// UP from entry 0 wraps to entry 4, the Hall of Fame that is now listed.
		press(UP);
		assertEquals(4, HRKINGA.selCount);
		press(SELECT);
		assertEquals(HRKINGA.LV_HALL, HRKINGA.gameLv);
	}

	@Test
	public void resultTickersRateTheGame() {
		// {homeruns + hits, pitches, evaluation of 3 Outs}
		int[][] cases = {{0, 9, 0}, {399, 1000, 0}, {400, 1000, 1}, {859, 1000, 6}, {860, 1000, 7}, {900, 1000, 10}};
		for (int[] c : cases) {
			HRKINGA.EN_MAJOR_3O = HRKINGA.EN_HALL_3O = 0;
			HRKINGA.numHomerun = 0;
			HRKINGA.numHit = c[0];
			HRKINGA.ballCount = c[1] + 1;
			HRKINGA.app.draw3OutResult(g);
			assertEquals(c[0] + "/" + c[1], c[2], HRKINGA.eval3Out);
			assertEquals(c[0] >= 860 ? 1 : 0, HRKINGA.EN_MAJOR_3O);
			assertEquals(0, HRKINGA.EN_HALL_3O);
		}
		// 920 is the first value here that opens the 3 Outs Hall of Fame.
		HRKINGA.numHit = 920;
		HRKINGA.app.draw3OutResult(g);
		assertEquals(1, HRKINGA.EN_HALL_3O);
		// Both result screens are drawn at each of the five levels, which checks only that they
		// finish without an exception.
		for (int level = 0; level < 5; level++) {
			HRKINGA.gameLv = level;
			HRKINGA.numHomerun = 10;
			HRKINGA.app.draw10BallResult(g);
			HRKINGA.app.draw3OutResult(g);
		}
	}
}
