/*
 * Runs a two-mode batting game on a phone. A background thread calls canvas.process every wait ms,
 * and MainCanvas.paint then switches on the static playMode to one draw method per screen. Those
 * draw methods render the screen and also advance the game: they step frame counters such as
 * gameTime and timeMaster, judge swings, keep score and change playMode. Key and soft-key handlers
 * in MainCanvas change playMode, selCount and the swing fields that the next frame reads, and only
 * menuList is guarded by a lock. Scores, unlock flags and settings persist in one record that
 * saveScore writes and loadScore reads back in the same field order.
 */
import com.mot.iden.multimedia.Lighting;
import com.mot.iden.multimedia.Vibrator;
import com.motorola.iden.micro3d.ActionTable;
import com.motorola.iden.micro3d.AffineTransform;
import com.motorola.iden.micro3d.Figure;
import com.motorola.iden.micro3d.Layout3D;
import com.motorola.iden.micro3d.Renderer;
import com.motorola.iden.micro3d.Texture;
import com.motorola.iden.micro3d.Vector3D;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;
import javax.microedition.rms.RecordStore;

public class HRKINGA extends MIDlet implements Runnable, CommandListener{
// 2D
// Basic Parameter
	private static final int BLACK		= 0x000000;
	/**
	 * RGB values for Graphics.setColor; GREEN is the background that canvasClear and
	 * fillBorderLine paint under every screen.
	 */
	private static final int GREEN		= 0X008000;
	private static final int LIME		= 0X00FF00;
	private static final int RED		= 0xFF0000;
	private static final int WHITE		= 0xFFFFFF;
	private static final int YELLOW		= 0xFFFF00;

	/**
	 * Compared with the raw code passed to keyPressed; 49..57 are the character codes of '1'..'9',
	 * so each digit key picks one of the nine strike-zone cells in playProcessKey.
	 */
	private static final int KEY_1			= 49;
	private static final int KEY_2			= 50;
	private static final int KEY_3			= 51;
	private static final int KEY_4			= 52;
	private static final int KEY_5			= 53;
	private static final int KEY_6			= 54;
	private static final int KEY_7			= 55;
	private static final int KEY_8			= 56;
	private static final int KEY_9			= 57;
	/**
	 * These are compared directly with the raw key code in menuProcessKey, next to the alternate
	 * codes below; nothing maps them through getGameAction first.
	 */
	private static final int KEY_UP			= 1;
	private static final int KEY_LEFT		= 2;
	private static final int KEY_RIGHT		= 5;
	private static final int KEY_DOWN		= 6;
	private static final int KEY_SELECT		= 8;
	/**
	 * Not hardware codes here: commandAction passes them to softkeyPressed to say which Command
	 * was chosen, and setSoftLabel uses them to pick cmd1 or cmd2.
	 */
	private static final int SOFT_KEY_1		= 131072;
	private static final int SOFT_KEY_2		= 262144;

	// alternate raw key codes accepted by the menus
	private static final int KEY_SELECT1	= -23;
	private static final int KEY_UP2		= -10;
	private static final int KEY_DOWN2		= -11;
	private static final int KEY_RIGHT2		= -12;
	private static final int KEY_LEFT2		= -13;

	// 3D
	private Layout3D figureLayout = new Layout3D();
	/**
	 * Scale pair handed to Layout3D.setProjection; controlCamera overwrites both entries with the
	 * interpolated scale on every call.
	 */
	private int param[] = {4096, 4096};
	/**
	 * Created in the MainCanvas constructor, so every 3D draw in drawReplay3 depends on that
	 * constructor having run.
	 */
	private Renderer render;

	// Record Store
	private static final String rsFileName = "data"; // Record Store Name
	/**
	 * Written as the first byte of the saved record; loadScore ignores a record whose first byte
	 * differs, so any change to the field order in saveScore needs a new value here.
	 */
	private static final int RecordStoreVersion = 10;

	// Global
	public static MainCanvas canvas; 		// Class Instance
	/**
	 * run keeps looping only while this field still refers to the running thread, so setting it to
	 * null in endApplication stops the loop after its current sleep.
	 */
	public static Thread thread;			// Class Instance
	public static HRKINGA app;				// Class Instance
	/**
	 * Unlock flags kept as 0 or 1 ints so the menus can add them to item counts, e.g.
	 * draw10BallMenu shows 3 + EN_MAJOR_10B + EN_HALL_10B levels and menuProcessKey uses the same
	 * sum for its last index.
	 */
	static int EN_MAJOR_10B	= 0;
	static int EN_HALL_10B	= 0;
	static int EN_MAJOR_3O	= 0;
	static int EN_HALL_3O	= 0;
	/**
	 * EN_SOUND and EN_VIBRATE are saved with the scores; EN_KEY gates every key and soft-key
	 * handler and is cleared when the title screen starts loading data.
	 */
	static boolean EN_SOUND			= true;
	static boolean EN_VIBRATE	= true;
	static boolean EN_KEY		= true;
	// Level
	static final int LV_LITTLE	= 0;
	static final int LV_SENIOR	= 1;
	static final int LV_PRO		= 2;
	static final int LV_MAJOR	= 3;
	static final int LV_HALL	= 4; 
	// Mode
	static final int MD_TITLE			= 0;
	static final int MD_DRAWSPCHECK		= 1;
	static final int MD_SPDL			= 3;
	static final int MD_CONNECT_ERR		= 4;
	static final int MD_SECURE_ERR		= 5;
	static final int MD_ATT_ERR			= 6;
	static final int MD_READSP			= 7;
	static final int MD_SELMENU			= 8;
	static final int MD_OPTION			= 9;
	static final int MD_HELP_10B			= 10; 
	static final int MD_HELP_3O			= 11; 
	static final int MD_10BMENU			= 30;
	static final int MD_10BMAIN			= 31;
	static final int MD_10BRESULT		= 32;
	static final int MD_3OMENU			= 40;
	static final int MD_3OMAIN			= 41;
	static final int MD_3ORESULT		= 42;
	static final int MD_REPLAY			= 53;
	
	static final int MD_REC 			= 70;
	static final int MD_RECTOTAL		= 71;
	static final int MD_SELFBEST		= 72;
	static final int MD_TODAYBEST		= 73;
	static final int MD_RANKMAIN		= 80;
	static final int MD_RANKUP			= 81;
	static final int MD_RETURNTITLE		= 90;
	static final int MD_TERMINATE		= 99;
	// Motion Type
	static final int MT_STRIKE			= 99;
	static final int MT_R_HR			= 10;
	static final int MT_1_HIT			= 11;
	static final int MT_2_HIT			= 12;
	static final int MT_R_HIT			= 13;
	static final int MT_R_FLY			= 14;
	static final int MT_R_FOUL			= 15;
	static final int MT_C_HR			= 20;
	static final int MT_C_HIT			= 21;
	static final int MT_C_FLY			= 22;
	static final int MT_L_HR			= 30;
	static final int MT_S_HIT			= 31;
	static final int MT_3_HIT			= 32;
	static final int MT_L_HIT			= 33;
	static final int MT_L_FLY			= 34;
	static final int MT_L_FOUL			= 35;
	// Help
	static final String HELP_10B[][] = {
		{ "[How to play ten balls]", "Compete to see how many", "homeruns you can hit out of", "out of 10 pitches.", "", "", "", "", "", "" },
		{ "[How to operate]", "Look at the course guide", "displayed after pitching,", "and press the corresponding", "number key with proper", "timing.", "The displayed guide will", "differ depending", "on the level.", "" },
		{ "[corresponding buttons]", "The number key for each", "course is listed below.", "IN  OUT   ", "1 2 3 HIGH", "4 5 6", "7 8 9 LOW ", "", "", "" },
		{ "[information]", "If you meet a certain ", "condition, you can play at", "", "the higher level.", "Go for the homerun king", "of the world!", "", "", "" }
	};
	/**
	 * Each help page holds exactly 10 strings because drawHelp draws indices 0..9 of the current
	 * page; HELP_10B has 4 pages and this table 6, matching the wrap limits 3 and 5 in
	 * menuProcessKey.
	 */
	static final String HELP_3O[][] = {
		{ "[How to play 3 outs]", "Compete using the total", "points you score", "before 3 outs.", "", "", "", "", "", "" },
		{ "[How to operate]", "Look at the course guide", "displayed after pitching,", "and press the corresponding", "number key with proper", "timing.", "The displayed guide will", "differ depending ", "on the level.", "" },
		{ "[rule]", "3 strikes are counted for", "1 out. 3 outs and it's", "game over.", "A foul is counted as a", "strike if the count is fewer", "than 2 strikes.", "", "", ""},
		{ "[ranking during the game]", "If you consecutively fail to", "hit a homerun, your ranking", "will worsen and your guide", "display will slow down or", "disappear. So go for homerun", "if at all possible.", "", "", "" },
		{ "[scores]", "Homerun: 10 points...", "You can get higher scores", "in the higher levels.", "If you hit a series of",  " homeruns, your score will", "be multiplied. Double your", "score by getting"	, "good wood on the ball!", "Hit: 1pt (no scale)" },
		{ "[information]", "If you meet a certain ", "condition, you can play at", "the higher level.", "Go for the homerun king", "of the world!", "", "", "", "" }
	};
	// Level (Common)
	static final String TXT_LV[] = {
		"Little League",
		"College League",
		"Professional League",
		"Major League",
		"Hall of Fame"
	};
	/**
	 * Result-screen labels read by fixed index in draw10BallResult and draw3OutResult; index 5 is
	 * an empty suffix appended after counts.
	 */
	static final String TXT_RES[] = {
		"[GAME OVER]",
		"homerun: ",
		"HR:",
		"hit: ",
		"H:",
		"",
		"PERFECT!!",
		"point score:",
		"Best record of today!!",
		"Your best record!!",
	};
	/**
	 * Ticker lines indexed by the homerun count 0..10 of a finished 10-ball game, so every EV_10B
	 * table needs exactly 11 entries.
	 */
	static final String EV_10B_LITTLE[] = {
		"This is not a pitching exercise!",
		"Are you serious?",
		"You need a long training later on.",
		"Taking part of the game is a long way off for you.",
		"Watch your ball and hit!",
		"Don't forget that batting.",
		"Pretty good swing!",
		"You are too good for a little league!",
		"You can be a Koshien Hero!",
		"No enemy to little league anymore!",
		"Let's go make some waves at Koshien!"
	};
	static final String EV_10B_SENIOR[] = {
		"This is not a pitching exercise!",
		"Go back to little league and train yourself!",
		"Slack batting! Run 10 laps!",
		"You can't be a regular player, Come on!",
		"Go for it, Regular player-post is in your face!",
		"Pretty good swing!",
		"You are a right clean up hitter!",
		"You may go for a professional…",
		"You can go for a professional!",
		"You are the super student ball player!",
		"Congratulation! You're picked in the 1st round draft!"
	};
	static final String EV_10B_PRO[] = {
		"Go back to scrub and cool down!",
		"Are you a professional player?",
		"Do you want go back to the scrub?",
		"You are too poor!",
		"Calm down and watch a ball!",
		"You can see the balls now.",
		"You are a head slugger of baseball!",
		"You may go for major league",
		"No one can beat you in this country anymore!",
		"You are pride of Japan!",
		"Congratulation, you are triple-crown winner!"
	};
	static final String EV_10B_MAJOR[] = {
		"You go home",
		"We don't need you",
		"I shouldn't have counted on you…",
		"Watch your ball and bat!",
		"You are coming back in shape",
		"Pretty good swing!",
		"You are a good player!",
		"OH! Marvelous batting!",
		"I bet you win the HR title!",
		"You are the world-best player!",
		"You are God of baseball!"
	};
	static final String EV_10B_HALL[] = {
		"I knew it is impossible for an ordinary man.",
		"Never mind. This is a reality",
		"I would say \"good job, you hit it back\"",
		"batting average .300, Good for you.",
		"Just one more effort, you are about to make it!",
		"This is a crucial stage, Come on!",
		"I cannot believe how persistent he is !",
		"You are the hero of baseball!",
		"There are no players better than you!",
		"This is an exploit beyond imagination!",
		"Your name is recorded in the history today."
	};
	/**
	 * Indexed by eval3Out, which draw3OutResult sets to 0..10, so every EV_3O table needs exactly
	 * 11 entries.
	 */
	static final String EV_3O_LITTLE[] = {
		"Grand slam is a faraway dream.",
		"You may not make the preliminary.",
		"You will edge the preliminary.",
		"You can make the preliminary easily.",
		"All right! You go the grand slam!",
		"You will make the first match!",
		"You will make the second match!",
		"You will make the quarterfinals!",
		"You will make the semifinal!",
		"No doubt that you capture the championship!",
		"Great! You captured the grand slam!"
	};
	static final String EV_3O_SENIOR[] = {
		"Give up to be a professional",
		"A couple of scouts are here to see you",
		"Some scouts are here to see you",
		"A bunch of scouts are here to see you.",
		"Only one team will appoint you!",
		"2 teams are appointing you",
		"3 teams are appointing you",
		"5 teams are appointing you",
		"7 teams are appointing you",
		"10 teams are appointing you!",
		"Great! All teams want you in the first round draft!"
	};
	static final String EV_3O_PRO[] = {
		"Sorry, you're fired.",
		"Your salary is $ 50Kper year!",
		"Your salary is $100K per year!",
		"Your salary is $200 K per year!",
		"Your salary is $300 K per year!",
		"Your salary is $500K per year!",
		"Your salary is $1 million per year!",
		"Your salary is $3 million per year!",
		"Your salary is $5 million per year!",
		"Your salary is $10 million per year!",
		"Stay in our team forever!"
	};
	static final String EV_3O_MAJOR[] = {
		"Are you really a major leaguer?",
		"You are the 3A player!",
		"You are the 2A player!",
		"You are the 1A player!",
		"You are a former Major leaguer!",
		"You are the major leaguer!",
		"You are the cleanup hitter of the major league!",
		"You are the cleanup hitter of the major league!",
		"You are the No.1slugger of the major leaguer!",
		"You are the No1 slugger n the major league history!",
		"You are the No1 slugger in the baseball history!"
	};
	static final String EV_3O_HALL[] = {
		"This level is too much for you…", 
		"You are the player of a lustrum ",
		"You are the player of a decade.",
		"You are the player of a score of years",
		"You are the player of a half of century",
		"You are the player of a century.",
		"You are the best player in Japanese baseball!",
		"You are the best player in the world baseball!",
		"You are the best player in the baseball!",
		"You are the best player in the human history!",
		"OH! You are Almighty God!"
	};
	/**
	 * Loaded by initTitleImage in startApp, before readSp loads the other images, so the title and
	 * loading screens can show it.
	 */
	static final String TITLE_S	= "/title_s.png";	// title screen logo

	// Phone model
	static String platform = "";
	// Basic Parameter
	static int wait = 0;			// thread wait time in ms
	/**
	 * startApp sets wait2d to 100 and wait3d to 50; drawReplay3 switches wait to wait3d and back
	 * to wait2d at its end, so 3D replays are stepped about twice as often as 2D screens.
	 */
	static int wait2d = 0;			// thread wait time in 2D scenes
	static int wait3d = 0;			// thread wait time in 3D scenes

	// Basic Parameter
	static int numBallMeter = 0;
	/**
	 * cw is the canvas width; ch is fixed to 115 in startApp, and all layout below is computed
	 * from these two values.
	 */
	static int cw,ch;
	/**
	 * Current help page; every path into a help screen resets it to 0.
	 */
	static int page = 0;
	/**
	 * Date packed as yyyymmdd by getToday, compared with time10Ball and time3Out to tell whether
	 * the stored day bests are still for today.
	 */
	static int today;
	static int lastTime = 0;
	/**
	 * Day (yyyymmdd) the 10-ball day bests belong to; saveScore clears stale day values when it
	 * differs from today and then stamps today.
	 */
	static int time10Ball = 0;
	static int time3Out = 0;

	// Game Parameter
	static boolean blink = true;
	static int numPlay10Ball = 0;
	static int numPlay3Out = 0;
	static int score3Out = 0;	// score of currnt game.
	static int basePoint = 0;
	static int eval3Out = 0;
	static int totalBall = 0;
	static int totalHr = 0;
	static int totalConsHr = 0;
	static int totalHit = 0;
	static long recordTime = 0;
	/**
	 * Added to the last selectable index of the 3-out result menu; init3Out sets it to 0, so only
	 * retry and menu can be highlighted there.
	 */
	static int rankFlg = 1;
	// Record
	static int newToday10Ball = 0;
	/**
	 * 0/1 flags set by record10Ball and record3Out when a game beats a stored best; the result
	 * screens choose their banner from them and the init methods clear them.
	 */
	static int newToday3Out = 0;
	static int newSelf10Ball = 0;
	static int newSelf3Out = 0;
	/**
	 * Five-entry arrays indexed by level; the day arrays are cleared on a new day by saveScore and
	 * skipped by loadScore, while the self arrays persist.
	 */
	static int today10Ball[]		= {0, 0, 0, 0, 0};	// hr of toady
	static int today3Out[]			= {0, 0, 0, 0, 0};	// score of today
	static int self10Ball[]		= {0, 0, 0, 0, 0};	// hr of self best
	static int self3Out[]		= {0, 0, 0, 0, 0};	// score of self best
	static int today10BallPft[]	= {0, 0, 0, 0, 0};	// number of ten-balls-perfect of today
	static int self10BallPft[]	= {0, 0, 0, 0, 0};	// number of ten-balls-perfect of self best
	// Ticker
	static int tickerCount = 0;
	/**
	 * X of the scrolling rating line on result screens, recomputed each frame from tickerCount,
	 * which restarts at 0 after 120 frames.
	 */
	static int tickerPosX = 0;
	// Operation
	Random rnd = new Random(); // random()
	/**
	 * Previous course, 1..9, used as row beforeCource-1 of prob; the init methods set 5, the
	 * middle cell, so the first pitch draws from row 4.
	 */
	static int beforeCource = 5;
	/**
	 * Course 1..9 of the current pitch, row-major over the zone: 1..3 high, 4..6 middle, 7..9 low,
	 * and within each row left, middle, right.
	 */
	static int nextCource = 1;
	/**
	 * Reset every frame to the top-left of the 36x36 zone box and then moved by drawGuide toward
	 * the target cell.
	 */
	static int guideX = 0;
	static int guideY = 0;
	/**
	 * Row r holds percentage weights for the course after course r+1; every row sums to 100, with
	 * 4 for repeating the same cell, 10 for the other cells in its row or column and 14 for the
	 * rest.
	 */
	int prob[][] = {
		{4, 10, 10, 10, 14, 14, 10, 14, 14},
		{10, 4, 10, 14, 10, 14, 14, 10, 14},
		{10, 10, 4, 14, 14, 10, 14, 14, 10},
		{10, 14, 14, 4, 10, 10, 10, 14, 14},
		{14, 10, 14, 10, 4, 10, 14, 10, 14},
		{14, 14, 10, 10, 10, 4, 14, 14, 10},
		{10, 14, 14, 10, 14, 14, 4, 10, 10},
		{14, 10, 14, 14, 10, 14, 10, 4, 10},
		{14, 14, 10, 14, 14, 10, 10, 10, 4},
	};
	// Timer
	static int pause = 0;
	/**
	 * Frame counter of the current pitch: the ball is released after stayTime frames, reaches the
	 * plate after ballSpeed more, and the pitch ends 20 frames after that unless contact starts a
	 * replay.
	 */
	static int gameTime;	// Master Clock
	/**
	 * Wind-up length in frames, 25 from startApp; several drawing thresholds are expressed
	 * relative to it.
	 */
	static int stayTime;
	/**
	 * Frames from release to plate, set by init10Ball and init3Out; for LV_LITTLE and LV_SENIOR
	 * getNextCource replaces it each pitch with 15..17 and 11..13.
	 */
	static int ballSpeed;
	/**
	 * Basis of the shown speed: drawSpeed prints displaySpeed*10/16 plus a random digit, e.g. 100
	 * gives 62 before that digit.
	 */
	static int displaySpeed;
	static int strikeCount;
	static int outCount;
	static int ballCount;

	/**
	 * Random digits added to the shown speed, redrawn once per pitch at gameTime == stayTime-1 so
	 * the value stays steady while shown.
	 */
	static int major = 0;
	static int minor = 0;
	// Pit
	static int pitResX = 0;	// result of pitching
	static int pitResY = 0;	// result of pitching
	static int pitCount;
	/**
	 * Set to 1 at release by drawPitThrow; playProcessKey only starts a swing and softkeyPressed
	 * only allows pausing depending on it.
	 */
	static int pitThrow;
	static int pitBallStartX;
	static int pitBallStartY;
	static int pitBallEndX = 0;
	static int pitBallEndY = 0;
	static int pitBallPosX = 0;
	static int pitBallPosY = 0;
	/**
	 * Vertical gap in pixels between the pitched ball and its shadow, chosen from the course row
	 * in getNextCource.
	 */
	static int pitBallHeight = 0;
	// Bat
	static int batResX = 0;	// result of bat
	static int batResY = 0;	// result of bat
	static int batCount = 0;
	/**
	 * Frames since the swing key was pressed; at the contact frame checkMeet2 reads it as timing:
	 * 1 early, 2 pulled, 3..4 centred, 5 late, 6 very late.
	 */
	static int batTime = 0;
	/**
	 * 1 while a swing animation runs; drawBatSwing clears it after the sixth frame and
	 * playProcessKey ignores digit keys until then.
	 */
	static int batSwing = 0;
	/**
	 * Cell 1..9 the player swung at, compared with nextCource in checkMeet2.
	 */
	static int batKey = 1;
	/**
	 * MT_ outcome code of the last pitch, set by checkMeet2 and read by the replay setup, the
	 * replay overlays and 3-out scoring.
	 */
	static int gap = 0;
	// Time
	static int timeMaster = 0;

	/**
	 * timeMaster counts replay frames; scene 1 runs while it is below totalScene1, scene 2 for
	 * totalScene2 frames more, and controlCamera blends these start values toward the end values
	 * over scene 1.
	 */
	static int totalScene1 = 0; 
	static int timeScene1 = 0; 
	static int startScale1 = 0; 
	static int endScale1 = 0; 
	static int startPosX1 = 0; 
	static int startPosY1 = 0; 
	static int startPosZ1 = 0; 
	static int endPosX1 = 0; 
	static int endPosY1 = 0; 
	static int endPosZ1 = 0; 
	static int startRotX1 = 0; 
	static int startRotY1 = 0; 
	static int startRotZ1 = 0; 
	static int endRotX1 = 0; 
	static int endRotY1 = 0; 
	static int endRotZ1 = 0; 

	/**
	 * Scene-2 camera keyframes, blended over totalScene2 frames; initReplay3 fills both sets for
	 * each outcome.
	 */
	static int totalScene2 = 0; 
	static int timeScene2 = 0; 
	static int startScale2 = 0; 
	static int endScale2 = 0; 
	static int startPosX2 = 0; 
	static int startPosY2 = 0; 
	static int startPosZ2 = 0; 
	static int endPosX2 = 0; 
	static int endPosY2 = 0; 
	static int endPosZ2 = 0; 
	static int startRotX2 = 0; 
	static int startRotY2 = 0; 
	static int startRotZ2 = 0; 
	static int endRotX2 = 0; 
	static int endRotY2 = 0; 
	static int endRotZ2 = 0; 

	// Camera
	AffineTransform cameraTrans = new AffineTransform();
	/**
	 * controlCamera replaces cameraPos and cameraRot on each call; cameraUp keeps its initial
	 * value and is reused for every view transform.
	 */
	Vector3D cameraPos = new Vector3D (-300, 4000, 1500);
	Vector3D cameraRot = new Vector3D (0, 0, 0);
	Vector3D cameraLook = new Vector3D (-350, -4096, -4096);
	Vector3D cameraUp = new Vector3D (0, 4096, 0);

	/**
	 * Random screen offsets of the up to three firework bursts, chosen per replay by initReplay3.
	 */
	static int hanabiX[] = new int[3];
	static int hanabiY[] = new int[3];

	/**
	 * Frames the batted ball takes from its start to its end point in calcBatBall.
	 */
	static int batBallSpeed = 0;
	static int batBallStartX = 0;
	static int batBallStartY = 0;
	static int batBallEndX = 0;
	static int batBallEndY = 0;
	static int batBallPosX = 0;
	static int batBallPosY = 0;
	static int batBallHeight = 0;
	/**
	 * Divisor in calcBatBall's arc formulas: a larger value gives a lower arc, e.g. a fly with 100
	 * peaks at 80 px and with 125 at 64 px.
	 */
	static int batBallHeightMax = 0;
	static int hrLogoPosX = 0;
	static int hrLogoPosY = 0;
	static int hrLogoWidth = 0;
	static int hrLogoHeight = 0;
	static int hrLogoScale = 0;
	// Font
	Font dFont;
	String STR_TBL[][];

	/**
	 * Items of the menu on screen; the draw methods rebuild it every frame and drawMenu copies it
	 * under the same lock before drawing.
	 */
	Vector menuList = new Vector();


	// Mode Parameter
	static int playMode = MD_TITLE;
	/**
	 * Which game is running, set by init10Ball or init3Out; it stays set while playMode is
	 * MD_REPLAY, so drawReplay3 knows how to score and where to return.
	 */
	static int gameMode = MD_10BMAIN;
	/**
	 * Screen to go back to from the quit and pause dialogs.
	 */
	static int beforeMode = MD_TITLE;
	/**
	 * Set to 1 on a screen change; the next process call then skips one repaint and resets
	 * selCount, so the new menu opens on its first item.
	 */
	static int change = 0;
	/**
	 * Index of the highlighted menu item, shared by every menu and wrapped by menuProcessKey.
	 */
	static int selCount;
	/**
	 * Frames shown on the option screen since vibration was switched on; paint turns the vibrator
	 * off once it reaches 5.
	 */
	static int vibCount = 0;
	static int gameLv = LV_LITTLE;
	/**
	 * 3-out penalty: each strike, foul and non-homerun hit adds 3, every third pitch adds 2 and
	 * each out adds 10; above 9 it becomes one more frame of delayGuide and is reset.
	 */
	static int penaltyPoint = 0;
	/**
	 * Extra frames the moving guide is held back after release in 3 outs; init3Out zeroes it and
	 * it only grows during a game.
	 */
	static int delayGuide = 0;
	static int delayUnit = 0;

	/**
	 * Rectangle of the moving guide as drawn this frame, recomputed by drawGuide.
	 */
	static int guideNowX = 0;
	static int guideNowY = 0;
	static int guideNowW = 0;
	static int guideNowH = 0;

	/**
	 * Counted in initReplay3 when the replay starts, not at the contact frame.
	 */
	static int numHomerun;
	static int numHit;
	/**
	 * Homeruns in a row, reset by any other outcome; in 3 outs it multiplies homerun points, and
	 * in both modes its size decides how many fireworks the replay shows.
	 */
	static int consHr;
	static int consHrMax;
	static int consStrike = 0;
	static int countHit = 0;
	/**
	 * Pitches since the last +2 penalty; it counts to 3 and restarts.
	 */
	static int count3Ball = 0;
	static int countHr = 0;
	static int countResetStrike = 0;
	// Sound 
	private int oldSound = -1;
	// Command
	Command cmd1, cmd2;
	// Soft Key
	boolean abortEnable = false;
	// 2D
	Image  titleImageS = null;
	Image  titleImageL = null;
	Image  i3dImage = null;
	Image  skyImage = null;
	Image  groundImage = null;
	Image  mphImage = null;
	Image  bangStrImage = null;
	Image  bangOutImage = null;
	/**
	 * Five pitcher frames chosen from gameTime in drawPitThrow.
	 */
	Image  pitImage[] = new Image[5];
	Image  batImage0 = null;
	/**
	 * Six swing frames each for the left, middle and right columns of batKey; readSp makes index 5
	 * reuse the image at index 4.
	 */
	Image  batImage1[] = new Image[6];
	Image  batImage2[] = new Image[6];
	Image  batImage3[] = new Image[6];
	Image  hrImage = null;
	Image  hitImage = null;
	Image  foulImage = null;
	Image  countImage = null;
	Image  fontImage = null;
	Image  ballLImage = null;
	Image  ballLSImage = null;
	Image  ballSImage = null;
	Image  ballSSImage = null;

	// 3D
	Figure stadium = null;
	/**
	 * Figures, tables and textures loaded in readSp; drawReplay3 draws stadium and pbobj on every
	 * replay frame.
	 */
	ActionTable stadium_act = null;
	Texture stadium_tex = null;

	Figure pbobj = null;
	ActionTable pbobj_act = null;
	Texture pbobj_tex = null;

	Figure homerun = null;
	ActionTable homerun_act = null;
	Texture homerun_tex = null;

	Figure hanabi = null;
	ActionTable hanabi_act = null;
	Texture hanabi_tex = null;

	/**
	 * Twelve player slots, one per sound index; initSound fills 3..10, and slot 0 is shared by
	 * sounds 0, 1, 2 and 11.
	 */
	Player[] play; 

	//--------------------
	// Constructor
	//--------------------
	public HRKINGA() {
	}

	//--------------------
	// Thread Event Handler
	// repaint loop, period is the wait field
	//--------------------
	public void run(){
		try {
			// Each pass calls process, which normally requests a repaint, then sleeps wait ms, so
			// wait sets the game's frame period.
			while (thread == Thread.currentThread()) {
				canvas.process();
				Thread.sleep(wait);
			}
		} catch( InterruptedException e ) {}
	}

	//--------------------
	// Application Event Handler
	// Start Event
	//--------------------
	public void startApp() {
		System.out.println("Start APP:");
		// Static reference to the running MIDlet; MainCanvas and its handlers reach game state
		// through static fields.
		app = this;

		selCount = 0;
		// The title logo is loaded before the canvas exists so the first title paint can draw it.
		initTitleImage();

		// The MainCanvas constructor creates dFont and the Renderer that every draw method uses.
		canvas = new MainCanvas(this);
		thread = new Thread(this);
		thread.start();

		cw = canvas.getWidth();
		// Height is fixed at 115 px rather than read from the canvas; with it, ch/2 - 72 is 57 -
		// 72 = -15, so fillBorderLine draws nothing.
		ch = 115;

		try{
			Display.getDisplay(this).setCurrent(canvas);
		}catch(Exception e){;}
		Lighting.backlightOn();
		canvas.setCommandListener(this);

		// Frame periods in ms for 2D screens and for 3D replays; wait starts with the 2D value.
		wait2d = 100;
		wait3d = 50;
		stayTime = 25;


		wait = wait2d;
		initSound(); 

		// startApp builds a new canvas each time, so the soft-key commands attached to the
		// previous canvas are added to this one.
		if(oldcmd1 != null)
			canvas.addCommand(oldcmd1);
		if(oldcmd2 != null)
			canvas.addCommand(oldcmd2);
	}

	//--------------------
	// End Application Event
	//--------------------
	public void endApplication() {
		// Clearing thread ends the run loop; after this, canvas is null for any code that still
		// reads it.
		thread	= null;
		canvas	= null;
		System.gc() ;
		try {
			// destroyApp does nothing here; notifyDestroyed tells the application manager the
			// MIDlet has ended.
			destroyApp(false);
			notifyDestroyed();
		} catch (MIDletStateChangeException e ) {}
	}

	//-------------------------
	// pauseApp()
	//
	//-------------------------
	protected void pauseApp () 
	{
		System.out.println("PAUSE APP:");
		// Closes and drops all 12 sound players; startApp calls initSound again on resume, which
		// recreates slots 3..10, while playSound recreates slot 0 on demand.
		for(int i=0; i<12; i++)
		{
			if(play[i]!=null)
			{	
				play[i].close();
				play[i]=null;
			}
		}
	}

	//-------------------------------
	// destroyApp(boolean unconditional)
	// 
	//-------------------------
	protected void destroyApp(boolean unconditional) throws MIDletStateChangeException{
	}
	
	public void initTitleImage() {
		try {
			titleImageS = Image.createImage(TITLE_S);
		}catch(IOException exception) {}
	}

 	/**
 	 * Packs the current date as yyyymmdd, e.g. the 7th of March gives year*10000 + 307;
 	 * Calendar.MONTH counts from 0, hence the +1.
 	 */
 	public int getToday(){
   		Calendar cal = Calendar.getInstance();
		int year = cal.get(Calendar.YEAR);
       	int month = cal.get(Calendar.MONTH) + 1; 
		int day = cal.get(Calendar.DATE);
		return year * 10000 + month * 100 + day;
	}

   	/**
   	 * Fills the whole cw x ch area with GREEN; every screen starts by calling it.
   	 */
   	public void canvasClear(Graphics g){
	  	g.setColor(GREEN);
		g.fillRect(0, 0, cw,ch	);
	}
	/**
	 * Paints bands above and below a 144-px middle strip, only when ch/2 exceeds 72.
	 */
	public void fillBorderLine(Graphics g){
		g.setColor(GREEN);
		if (((ch/2)-72)>0) {
			g.fillRect(0,				0,			cw,		ch/2-72);
			g.fillRect(0,			ch/2+72+1,	cw,		ch/2+92);
		}
	}
	public void drawTitlePicL(Graphics g){
		if(titleImageL != null)
			g.drawImage(titleImageL, (cw - 120) / 2, ch/2 - 55, Graphics.TOP | Graphics.LEFT);
	}
	/**
	 * Five '=' marks, the first numBallMeter in lime and the rest black, drawn by readSp between
	 * loading steps.
	 */
	public void drawBallMeter(Graphics g){
		int x = cw / 2 - 30;
		int y = ch / 2 + 45;
		for ( int i  = 0 ; i < 5 ; ++i ) {
			if ( i < numBallMeter )
				g.setColor(LIME);
			else
				g.setColor(BLACK);
			g.drawString("=",  x + 12 *i, y, Graphics.TOP | Graphics.LEFT)	 ;
		}
	}
	public void drawDataPrep(Graphics g) {
	   	canvasClear(g);

		drawFormString( g, "3D HOMERUN KING", 1, 1, 0, -50 );

		g.drawImage(titleImageS, (cw - 80) / 2, (ch - 32) / 2 - 10, Graphics.TOP | Graphics.LEFT);
	    drawFormString( g, "preparing data", 1, 1, 0, 20 );
	}
	
	/**
	 * Creates players for sound indices 3..10 from the table; a resource that fails to load leaves
	 * its slot null, and playing that index later throws inside playSound's outer catch, which
	 * ignores it.
	 */
	private void initSound() 
	{
		play=new Player[12];

		// The index into this table is the sound number passed to playSound, which keeps an
		// identical copy, so the two lists must stay in the same order.
		String sound_url[]={"/sound/hit.mid",
						"/sound/HR.mid",
						"/sound/cheering.mid",
						"/sound/throw.mid",
					    	"/sound/catch.mid",
						"/hit3.wav",
						"/cheer.wav",
						"/sound/st.mid",
						"/sound/out.mid",
						"/hit2.wav",
						"/fire.wav",
						"/sound/ent.mid",};

		// slots 0-2 and 11 are created on demand in playSound
		for(int i=3; i<11; i++)
		{
			try
			{
				play[i]=Manager.createPlayer("file:/" + sound_url[i] );
				// realize acquires the media now so a later start does not have to.
				play[i].realize();
			}
			catch(IOException iox)
			{
				continue;
			}
			catch(MediaException mex)
			{
				continue;
			}
		}
	}

	/**
	 * Plays sound i unless sound is off or the game is paused. Indices 0, 1, 2 and 11 share slot
	 * 0: the same sound as last time restarts it, another one closes slot 0 and creates a new
	 * player; other indices start their preloaded player. All failures are ignored, and oldSound
	 * is updated even when playback failed.
	 */
	private void playSound(int i)
	{ 

		if( EN_SOUND == false )
			return;
		if(pause!=0) return;

		try
		{
		switch(i)
		{
			// played on the shared player slot 0
			case 0: 
			case 1: 
			case 2: 
			case 11:

					// oldSound is the last index started; repeating it rewinds the existing player
					// instead of reopening the file.
					if(oldSound == i){
						play[0].stop();
						play[0].start();
						break;
					}
					String sound_url1[]={"/sound/hit.mid",
								"/sound/HR.mid",
								"/sound/cheering.mid",
								"/sound/throw.mid",
							    	"/sound/catch.mid",
								"/hit3.wav",
								"/cheer.wav",
								"/sound/st.mid",
								"/sound/out.mid",
								"/hit2.wav",
								"/fire.wav",
								"/sound/ent.mid",};
					// Only one of these four sounds can play at a time, since starting another
					// closes the current player.
					if(play[0] != null)
						play[0].close();
					play[0]=Manager.createPlayer("file:/" + sound_url1[i]);
					play[0].start();
				break;
			// preloaded players
			default:
				try
				{
					play[i].start();
				}
				catch(MediaException mex){    ;    }
				break;
		}

		} //EO switch
		catch(Exception e)
		{
			
		}
	oldSound = i;
	}
	
	//--------------------
	// drawMenu
	// drawFormString(Graphics g, String str, int formx, int formy, int posx, int posy)
	// setVibration( int i )
	//--------------------
	public void drawMenu( Graphics g, int num ) {
		// Draws num items of menuList, 8 px apart, with the item at selCount in lime and framed by
		// '===' marks.
		int	spHeight = 8;
		int ctrY = ch * 3 / 4;

		try{

		// Centres the rows around ch*3/4 and lifts them 15 px, e.g. ch 115 and 4 items: 86 - 8*3/2
		// - 15 = 59.
		int y = ctrY - spHeight*(num -1) / 2 -15;

		// The title screen puts its single item at ch*3/4 instead, and the 3-out result menu sits
		// 5 px lower.
		if( playMode == MD_TITLE ){
			y = ch * 3/4;
		}
		else if( playMode == MD_3ORESULT ){
			y += 5;
		}

		String menu[]=null;

		// Copies the items under the same lock the draw methods hold while rebuilding the list.
		synchronized (menuList)
		{
			menu = new String[menuList.size()];
			menuList.copyInto(menu);
		}

		// num comes from the caller; if it exceeds the list size the
		// ArrayIndexOutOfBoundsException caught below ends drawing silently.
		for( int i = 0 ; i < num ; ++i ) {

			int x = 0;

			// Write Text
			if (i == selCount)
				g.setColor(LIME);
			else
				g.setColor(BLACK);
			x = (cw - dFont.stringWidth(menu[i])) / 2;
			int text_y = (y + dFont.getHeight()/2) + 2;
			// Marks start 12 px left of the text and 1 px past its right end.
			if (i == selCount)	{
				g.drawString("===",	 (x - 6 -6), text_y, Graphics.TOP | Graphics.LEFT);
				g.drawString("===",	 (x + dFont.stringWidth(menu[i]) + 1), text_y, Graphics.TOP | Graphics.LEFT);
			}
			g.drawString(menu[i],  x, text_y, Graphics.TOP | Graphics.LEFT);
			y += spHeight;

		}
		}//EO(try)
		catch(ArrayIndexOutOfBoundsException e_arrayIndex)
		{
			
		}//EO(catch)
	}

	/**
	 * Draws str in white over a one-pixel black outline made of four offset copies. formx 0/1/2
	 * anchors left, centre or right and formy 0/1/2 top, middle or bottom; with formy 1 the text
	 * top is ch/2 + posy + font height, so callers' posy values are offsets from the screen
	 * middle. E.g. centred text of width 40 on cw 128 starts at x 44; an unknown form code leaves
	 * that coordinate at 0 without its offset.
	 */
	public void drawFormString(Graphics g, String str, int formx, int formy, int posx, int posy) {
		// formx : 0=LEFT, 1=CENTER, 2=RIGHT
		// formy : 0=TOP, 1=MIDDLE, 2=BOTTOM
		// posx : add to baseX
		// posy : add to baseY
		int x = 0;
		int y = 0;
		if ( formx == 0 )			x = 0+posx;
		else if ( formx == 1 )		x = (cw - dFont.stringWidth(str))/2+posx;
		else if ( formx == 2 )		x=  cw - dFont.stringWidth(str)+posx;
		if ( formy == 0 )			y = dFont.getHeight()+posy;
		else if ( formy == 1 )		y = ch/2+posy + dFont.getHeight();
		else if ( formy == 2 )		y = ch-dFont.getHeight()+posy;

		g.setColor(BLACK);
		g.drawString(str, x-1, y, Graphics.TOP | Graphics.LEFT);
		g.drawString(str, x+1, y, Graphics.TOP | Graphics.LEFT);
		g.drawString(str, x, y-1, Graphics.TOP | Graphics.LEFT);
		g.drawString(str, x, y+1, Graphics.TOP | Graphics.LEFT);
		g.setColor(WHITE);
		g.drawString(str, x, y, Graphics.TOP | Graphics.LEFT);
	}
	/**
	 * 0 switches the vibrator off even when vibration is disabled, 1 switches it on only if
	 * EN_VIBRATE; initReplay3 and the option screen's frame count are what call 0 after a buzz.
	 */
	public void setVibration( int i ) {

		if ( i == 0 )	Vibrator.vibratorOff();
		if( EN_VIBRATE == false )	return;

		if ( i == 1 ) {
		    Vibrator.vibratorOn();
		}
	}
	
	/**
	 * Picks the next pitch course 1..9 by a weighted draw from the prob row of the previous
	 * course, redraws once if it repeats that course, and with chance 1/2 redraws once more if it
	 * shares a row or column with it. E.g. beforeCource 5, num 12: the walk adds 14 for course 1,
	 * 12 < 14 ends it, so course 1. It also sets the shadow gap and, for LV_LITTLE and LV_SENIOR,
	 * a fresh ballSpeed.
	 */
	public void getNextCource() {
		int cource = 0;
		int prob_sum = 0;
		int num = 0;

		// The remainder of nextInt by 100 lies in -99..99, so num is 0..99.
		num = Math.abs(rnd.nextInt()%100);
		// Walks the cumulative weights until they pass num; because each row sums to 100 and num
		// is at most 99, cource stops in 1..9.
		while(num >= prob_sum) {
			prob_sum += prob[beforeCource-1][cource];
			cource++;
		}
		// A repeat of the previous course is drawn again once; the redraw may still repeat it.
		if(cource == beforeCource) {
			cource = 0;
			prob_sum = 0;
			num = Math.abs(rnd.nextInt()%100);
			while(num >= prob_sum) {
				prob_sum += prob[beforeCource-1][cource];
				cource++;
			}
		}

		// 1/2で同じような球種を選択しない
		if( (beforeCource == 1 && (cource == 2 || cource == 3 || cource == 4 || cource == 7)) ||
		    (beforeCource == 2 && (cource == 1 || cource == 3 || cource == 5 || cource == 8)) ||
		    (beforeCource == 3 && (cource == 1 || cource == 2 || cource == 6 || cource == 9)) ||
		    (beforeCource == 4 && (cource == 1 || cource == 5 || cource == 6 || cource == 7)) ||
		    (beforeCource == 5 && (cource == 2 || cource == 4 || cource == 6 || cource == 8)) ||
		    (beforeCource == 6 && (cource == 3 || cource == 4 || cource == 5 || cource == 9)) ||
		    (beforeCource == 7 && (cource == 1 || cource == 4 || cource == 8 || cource == 9)) ||
		    (beforeCource == 8 && (cource == 2 || cource == 5 || cource == 7 || cource == 9)) ||
		    (beforeCource == 9 && (cource == 3 || cource == 6 || cource == 7 || cource == 8)) ) {
		    	// For a course in the same row or column as the previous one, this coin flip
		    	// decides whether to draw once more; that result is kept whatever it is.
		    	if(Math.abs(rnd.nextInt()%2) == 0) {
		    		cource = 0;
		    		prob_sum = 0;
		    		num = Math.abs(rnd.nextInt()%100);
					while(num >= prob_sum) {
						prob_sum += prob[beforeCource-1][cource];
						cource++;
					}
		    	}
		    }

		// The new course becomes the reference row for the next pitch.
		beforeCource = cource;
		nextCource = beforeCource;

		// height
		if(nextCource == 1 || nextCource == 2 || nextCource == 3) pitBallHeight = 50;
		// Shadow gap by row: high cells 50 px, middle 38, low 26, so higher pitches appear farther
		// above their shadow.
		if(nextCource == 4 || nextCource == 5 || nextCource == 6) pitBallHeight = 38;
		if(nextCource == 7 || nextCource == 8 || nextCource == 9) pitBallHeight = 26;

		// guide
		if(gameLv == LV_LITTLE) ballSpeed = 15 + Math.abs(rnd.nextInt()%3);
		if(gameLv == LV_SENIOR) ballSpeed = 11 + Math.abs(rnd.nextInt()%3);
	}


	/**
	 * Title screen, redrawn every frame; the single START item exists only so drawMenu has
	 * something to highlight.
	 */
	public void drawTitle( Graphics g ) {

		synchronized (menuList)
		{
			menuList.removeAllElements();
			menuList.addElement("START");
		}
		
		canvasClear(g);

		canvas.setSoftLabel(SOFT_KEY_1, null);
		g.setFont(dFont);

		if(titleImageS != null)	{
			g.drawImage(titleImageS, (cw - 80) / 2, (ch - 32) / 2 - 10 + 5, Graphics.TOP | Graphics.LEFT);
		}
		drawMenu(g, 1);
		fillBorderLine(g);
		drawFormString( g, "3D HOMERUN KING", 1, 1, 0, -50 );

	    drawFormString( g, "AA,BB,CC,DD 2002", 1, 2, 0, 0 );	
	}
	
	/**
	 * Quit dialog: in menuProcessKey item 0 returns to beforeMode and item 1 ends the application.
	 */
	public void drawAbortWindow( Graphics g ){

		synchronized (menuList)
		{
			menuList.removeAllElements();
			menuList.addElement("back");
			menuList.addElement("quit");
		}

		canvas.setSoftLabel(SOFT_KEY_1, "back");
		canvas.setSoftLabel(SOFT_KEY_2, "quit");

		canvasClear(g);

		drawMenu(g, 2);
	}	

	/**
	 * Pause dialog reached from a paused game: item 1 goes to the main menu, item 0 resumes
	 * beforeMode.
	 */
	public void drawReturnTitle( Graphics g ) {
		synchronized (menuList)
		{
			menuList.removeAllElements();
			menuList.addElement("restart the game");
			menuList.addElement("menu");
		}
		
		canvas.setSoftLabel(SOFT_KEY_1, "resume");
		canvas.setSoftLabel(SOFT_KEY_2, "menu");

		canvasClear(g);

		drawFormString( g, "return to the menu?", 1, 1, 0, 0 );
		drawMenu(g, 2);
	}	

	/**
	 * Shown for one frame, then playMode is set so the next paint runs readSp.
	 */
	public void drawSpCheck( Graphics g ) {
		canvasClear(g);
		if(titleImageS != null)	{
			g.drawImage(titleImageS, (cw - 80) / 2, (ch - 32) / 2 - 10, Graphics.TOP | Graphics.LEFT);
		}
		drawFormString( g, "3D HOMERUN KING", 1, 1, 0, -50 );
		drawFormString( g, "checking data", 1, 1, 0, 20 );
		playMode = MD_READSP;
	}
	
	/**
	 * Loads every image, the 3D figures and the saved scores within one paint call, drawing the
	 * meter between steps, then opens the main menu. One failing image skips the images after it
	 * in the same block; an IOException from the 3D block ends the application.
	 */
	public void readSp(Graphics g) {

		int i = 0;
		canvas.setSoftLabel(SOFT_KEY_2, null);
		drawDataPrep(g);
		numBallMeter = 0;
		drawBallMeter(g);
		EN_SOUND = true;

		numBallMeter = 1;
		drawBallMeter(g);

		try {

			// 2D
			titleImageL = Image.createImage("/2d/title_l.png");
			i3dImage = Image.createImage("/2d/i3d.png");
			skyImage = Image.createImage("/2d/sky.png");
			mphImage = Image.createImage("/2d/mph.png");
			groundImage = Image.createImage("/2d/ground.png");
			bangStrImage = Image.createImage("/2d/strike.png");
			bangOutImage = Image.createImage("/2d/out.png");

			numBallMeter = 2;
			drawBallMeter(g);
			for(i=0; i<5; i++)	{
				pitImage[i] = Image.createImage("/2d/pit" + i + ".png");
			}
			batImage0 = Image.createImage("/2d/bat_sty.png");
			for(i=0; i<5; i++) {
				batImage1[i] = Image.createImage("/2d/bat_i" + (i+1) + ".png");
			}
			// Frame 6 of each swing reuses frame 5, since drawBatSwing indexes batCount-1 up to 5.
			batImage1[5] = batImage1[4];
			for(i=0; i<5; i++) {
				batImage2[i] = Image.createImage("/2d/bat_c" + (i+1) + ".png");
			}
			batImage2[5] = batImage2[4];
			for(i=0; i<5; i++) {
				batImage3[i] = Image.createImage("/2d/bat_o" + (i+1) + ".png");
			}
			batImage3[5] = batImage3[4];

			numBallMeter = 3;
			drawBallMeter(g);
			hrImage = Image.createImage("/2d/homerun_v2.png");
			hitImage = Image.createImage("/2d/hit.png");
			foulImage = Image.createImage("/2d/foul.png");
			countImage = Image.createImage("/2d/counter.png");
			fontImage = Image.createImage("/2d/font.png");
			ballLImage = Image.createImage("/2d/ball_l1.png");
			ballLSImage = Image.createImage("/2d/ball_l2.png");
			ballSImage = Image.createImage("/2d/ball_s1.png");
			ballSSImage = Image.createImage("/2d/ball_s2.png");
		} catch(Exception e){}

		numBallMeter = 4;
		drawBallMeter(g);
		
		// 3D
		try {
			stadium = Figure.createFigure("/3d/stadium.mbac");
			stadium_act = ActionTable.createActionTable("/3d/stadium.mtra");
			stadium.setActionTable(stadium_act);
			stadium.setPosture(0,0);
			stadium_tex = Texture.createTexture("/3d/stgtex.bmp", false);
			stadium.setTexture(stadium_tex);

			pbobj = Figure.createFigure("/3d/stagam_pb.mbac");
			pbobj_act = ActionTable.createActionTable("/3d/stagam_pb.mtra");
			pbobj.setActionTable(pbobj_act);
			pbobj.setPosture(0,0);
			pbobj_tex = Texture.createTexture("/3d/pb_normal.bmp", false);
			pbobj.setTexture(pbobj_tex);

			homerun = Figure.createFigure("/3d/homerun.mbac");
			homerun_act = ActionTable.createActionTable("/3d/homerun.mtra");
			homerun.setActionTable(homerun_act);
			homerun.setPosture(0,0);
			homerun_tex = Texture.createTexture("/3d/homerun.bmp", false);
			homerun.setTexture(homerun_tex);


			hanabi = Figure.createFigure("/3d/hanabi.mbac");
			hanabi_act = ActionTable.createActionTable("/3d/hanabi.mtra");
			hanabi.setActionTable(hanabi_act);
			hanabi.setPosture(0,0);
			hanabi_tex = Texture.createTexture("/3d/hanabi.bmp", false);
			hanabi.setTexture(hanabi_tex);
		} catch(IOException e){
			endApplication();
		}
		
		numBallMeter = 5;
		drawBallMeter(g);
		// Saved settings overwrite the defaults, including the EN_SOUND value set above.
		loadScore();
		playMode = MD_SELMENU;
	}

	/**
	 * Writes all counters, bests, unlock flags and settings to record 1 through a
	 * DataOutputStream, after capping counts at 999999 (9999 for perfect-game counts). On a new
	 * day it first clears the day arrays except the level just played, and it sets unlock flags
	 * from lifetime totals before writing them. loadScore must read the fields in exactly this
	 * order; any exception closes the store and drops the save.
	 */
	public void saveScore() {
		RecordStore rs = null;
		try{
			rs = RecordStore.openRecordStore(rsFileName, true);
			ByteArrayOutputStream bs;
			DataOutputStream dos;
			byte data[];
			bs = new ByteArrayOutputStream();
			dos = new DataOutputStream(bs);

			dos.writeByte(RecordStoreVersion);
			// Caps keep each stored total within six digits.
			if(totalBall > 999999)	totalBall = 999999;
			dos.writeInt(totalBall);
			if(totalHr > 999999)	totalHr = 999999;
			dos.writeInt(totalHr);
			if(totalHit > 999999)	totalHit = 999999;
			dos.writeInt(totalHit);
			if(totalConsHr > 999999)	totalConsHr = 999999;
			dos.writeInt(totalConsHr);
			dos.writeInt(numPlay10Ball);
			today = getToday();
			// The stored day arrays belong to another day: all are cleared except the entry of the
			// level just finished, which record10Ball already set from this game; a stored 10
			// restarts that level's perfect count at 1.
			if (today != time10Ball) {
				// new day: reset all levels except the one just played
				if( gameMode == MD_10BMAIN ) {
					int savTmp= today10Ball[gameLv];
					for (int i = 0; i < 5; ++i) {
						today10Ball[i] = 0;
						today10BallPft[i] = 0;
					}
					today10Ball[gameLv]=savTmp;
					if( savTmp==10 )
						today10BallPft[gameLv]=1;
				}
				else { 
					for (int i = 0; i < 5; ++i) {
						today10Ball[i] = 0;
						today10BallPft[i] = 0;
					}
				}
			}
			time10Ball = today;
			dos.writeInt(time10Ball);
			for (int i = 0; i < 5; ++i) {
				dos.writeInt(today10Ball[i]);
			}
			for (int i = 0; i < 5; ++i) {
				if(today10BallPft[i] > 9999)	today10BallPft[i] = 9999;
				dos.writeInt(today10BallPft[i]);
			}
			for (int i = 0; i < 5; ++i) {
				dos.writeInt(self10Ball[i]);
			}
			for (int i = 0; i < 5; ++i) {
				if(self10BallPft[i] > 9999)	self10BallPft[i] = 9999;
				dos.writeInt(self10BallPft[i]);
			}
			dos.writeInt(numPlay3Out);
			if (today != time3Out) {
				// new day: reset all levels except the one just played
				if( gameMode == MD_3OMAIN ) {
					int savTmp= today3Out[gameLv];
					for (int i = 0; i < 5; ++i) {
						today3Out[i] = 0;
					}
					today3Out[gameLv]=savTmp;
				}
				else { 
					for (int i = 0; i < 5; ++i) {
						today3Out[i] = 0;
					}
				}
			}
			// Stamped from a fresh getToday call; it can only differ from today if the date
			// changes during this save.
			time3Out = getToday();
			dos.writeInt(time3Out);
			for (int i = 0; i < 5; ++i) {
				if(today3Out[i] > 999999)	today3Out[i] = 999999;
				dos.writeInt(today3Out[i]);
			}
			for (int i = 0; i < 5; ++i) {
				if(self3Out[i] > 999999)	self3Out[i] = 999999;
				dos.writeInt(self3Out[i]);
			}
			// Lifetime unlocks: 300 homeruns set EN_MAJOR_10B and 1000 set EN_HALL_10B; 50 and 150
			// games of 3 outs set the 3-out flags. Nothing here resets a flag once set.
			if(totalHr >= 300) EN_MAJOR_10B = 1;
			dos.writeInt(EN_MAJOR_10B);
			if(totalHr >= 1000) EN_HALL_10B = 1;
			dos.writeInt(EN_HALL_10B);
			if(numPlay3Out >= 50) EN_MAJOR_3O = 1;
			dos.writeInt(EN_MAJOR_3O);
			if(numPlay3Out >= 150) EN_HALL_3O = 1;
			dos.writeInt(EN_HALL_3O);
			dos.writeBoolean(EN_SOUND);
			dos.writeBoolean(EN_VIBRATE);
			dos.flush();
			data = bs.toByteArray();

			// The first save adds record 1 and later saves overwrite it, so the store holds a
			// single record.
			if(rs.getNumRecords() < 1)	rs.addRecord(data, 0, data.length);
			else rs.setRecord(1, data, 0, data.length);

			rs.closeRecordStore();
			bs = null;
			dos.close();
			dos = null;
			System.gc();
		}catch(Exception ex){
			try{
				if(rs != null)	rs.closeRecordStore();
			}catch(Exception e){}
		}
	}
	/**
	 * Reads record 1 in the order saveScore wrote it, only when its first byte equals
	 * RecordStoreVersion; an empty store or other version keeps the defaults. Exceptions are
	 * ignored, which can leave the fields before the failure loaded and the rest unchanged.
	 */
	public void loadScore() {
		try{
			RecordStore rs = RecordStore.openRecordStore(rsFileName, true);
			if(rs.getNumRecords() < 1){
				rs.closeRecordStore();
				return;
			}
			DataInputStream dis =
				new DataInputStream(new ByteArrayInputStream(rs.getRecord(1)));
			if(dis.readByte() == RecordStoreVersion) {

				today = getToday();
				totalBall = dis.readInt();
				totalHr = dis.readInt();
				totalHit = dis.readInt();
				System.out.println("totalHit:" + totalHit);
				totalConsHr = dis.readInt();
				System.out.println("totalConsHr:" + totalConsHr);

				numPlay10Ball = dis.readInt();
				System.out.println("numPlay10Ball:" + numPlay10Ball);
				time10Ball = dis.readInt();
				// Day values from another day are read and discarded, 10 ints (5 counts and 5
				// perfect counts), to keep the stream aligned.
				if (today == time10Ball) {
					for (int i = 0; i < 5; ++i) {
						today10Ball[i] = dis.readInt();
					}
					for (int i = 0; i < 5; ++i) {
						today10BallPft[i] = dis.readInt();
					}
				}
				else {
					for (int i = 0; i < 10; ++i) {
						dis.readInt();
					}
				}
				for (int i = 0; i < 5; ++i) {
					self10Ball[i] = dis.readInt();
				}
				for (int i = 0; i < 5; ++i) {
					self10BallPft[i] = dis.readInt();
				}
				numPlay3Out = dis.readInt();
				time3Out = dis.readInt();
				if (today == time3Out) {
					for (int i = 0; i < 5; ++i) {
						today3Out[i] = dis.readInt();
					}
				}
				else {
					// Stale 3-out day scores are skipped, 5 ints, for the same alignment.
					for (int i = 0; i < 5; ++i) {
						dis.readInt();
					}
				}
				for (int i = 0; i < 5; ++i) {
					self3Out[i] = dis.readInt();
				}
				EN_MAJOR_10B = dis.readInt();
				EN_HALL_10B = dis.readInt();
				EN_MAJOR_3O = dis.readInt();
				EN_HALL_3O = dis.readInt();
				EN_SOUND = dis.readBoolean();
				EN_VIBRATE = dis.readBoolean();
			}
			dis.close();
			rs.closeRecordStore();
			dis = null;
			rs = null;
			System.gc();
		}catch(Exception ex){}
	}



	//=================================================
	// Draw Menu
	//=================================================
	public void drawSelMenu( Graphics g ) {
		canvasClear(g);

		canvas.setSoftLabel(SOFT_KEY_1, "help");
		canvas.setSoftLabel(SOFT_KEY_2, "quit");
		g.drawImage(skyImage, 0, 0, Graphics.TOP | Graphics.LEFT);
		drawTitlePicL(g);
		// Item order must match the selCount tests in menuProcessKey: 0 10 Ball, 1 3 Outs, 2 Score
		// Book, 3 Option.
		synchronized (menuList)
		{
			menuList.removeAllElements();
			menuList.addElement("10 Ball");
			menuList.addElement("3 Outs");
			menuList.addElement("Score Book");
			menuList.addElement("Option");
		}

		drawMenu(g, 4);

		// Keys disabled on the way into loading are enabled again once the menu shows.
		if( EN_KEY == false ) EN_KEY = true;

	}

	/**
	 * Labels are rebuilt from EN_SOUND and EN_VIBRATE each frame, so a toggle in menuProcessKey
	 * shows on the next frame.
	 */
	public void drawOption( Graphics g ) {
		canvasClear(g);

		canvas.setSoftLabel(SOFT_KEY_1, "back");
		canvas.setSoftLabel(SOFT_KEY_2, "quit");

		g.drawImage(skyImage, 0, 0, Graphics.TOP | Graphics.LEFT);
		drawFormString( g, "Option", 1, 1, 0, -60 );
		drawFormString( g, "Set options.", 1, 1, 0, -45 );
		synchronized (menuList)
		{
			menuList.removeAllElements();
			if( EN_SOUND == true )
				menuList.addElement("sound:ON");
			else
				menuList.addElement("sound:OFF");
			if( EN_VIBRATE == true )
				menuList.addElement("vibration:ON");
			else
				menuList.addElement("vibration:OFF");
		}

		drawMenu(g, 2);

		if( EN_KEY == false ) EN_KEY = true;

	}
	
	/**
	 * Draws the 10 lines of the current page 9 px apart from 61 px above the middle, then the page
	 * indicator; page must stay within the table, which the wrap in menuProcessKey ensures.
	 */
	public void drawHelp( Graphics g ) {

		canvas.setSoftLabel(SOFT_KEY_1, "back");
		// Soft key 2 switches to the other game's help in softkeyPressed.
		if(playMode==MD_HELP_10B)canvas.setSoftLabel(SOFT_KEY_2, "3 outs");
		else					canvas.setSoftLabel(SOFT_KEY_2, "10 pitch");

		canvasClear(g);

		g.setColor(WHITE);

		int startY = -61;
		int sp = 9;
		int ctrY = startY;
		int numOfLine = 0;

		for( int i = 0 ; i < 10 ; ++i ) {

		    	if( playMode == MD_HELP_10B ) {
		    		drawFormString(g, HELP_10B[page][i], 1, 1,	0, ctrY);	ctrY += sp;
					numOfLine = 4;
		    	}
		    	else {
		    		drawFormString(g, HELP_3O[page][i], 1, 1,		0, ctrY);	ctrY += sp;
					numOfLine = 6;
		    	}
		}

		drawFormString(g, "<<= " + (page + 1) + " / "+numOfLine+" =>>", 1, 1, 0, 33 );
	}
	
	/**
	 * Lists three levels plus each unlocked one; num = 3 + the two flags must match the entries
	 * added, and menuProcessKey derives its last index from the same flags.
	 */
	public void draw10BallMenu( Graphics g ) {
		int num = 3;

		canvas.setSoftLabel(SOFT_KEY_1, "back");
		canvas.setSoftLabel(SOFT_KEY_2, "quit");

		canvasClear(g);

		g.drawImage(skyImage, 0, 0, Graphics.TOP | Graphics.LEFT);

		// Hall of Fame
		if (EN_HALL_10B == 1) {
			// With the top level unlocked, a GREEN band covers the lower half behind the longer
			// list.
			g.setColor(GREEN);
			g.fillRect(0, ch/2-5, cw, ch/2 );
		}
		drawFormString( g, "10 Ball", 1, 1, 0, -60 );
		drawFormString( g, "Out of 10 pitches, see", 1, 1, 0, -50 );
		drawFormString( g, "how many can you hit", 1, 1, 0, -40 );
		drawFormString( g, "out of the ballpark!", 1, 1, 0, -30 );
		synchronized (menuList)
		{
			menuList.removeAllElements();
			menuList.addElement("Little League");
			menuList.addElement("College League");
			menuList.addElement("Professional League");
			if (EN_MAJOR_10B == 1)
				menuList.addElement("Major League");
			if (EN_HALL_10B == 1)
				menuList.addElement("Hall of Fame");
		}
		num = num + EN_MAJOR_10B + EN_HALL_10B;
		drawMenu(g, num);


	}


	/**
	 * Same layout as draw10BallMenu, driven by the 3-out unlock flags.
	 */
	public void draw3OutMenu( Graphics g ) {
		int num = 3;

		canvas.setSoftLabel(SOFT_KEY_1, "back");
		canvas.setSoftLabel(SOFT_KEY_2, "quit");

		canvasClear(g);

		g.drawImage(skyImage, 0, 0, Graphics.TOP | Graphics.LEFT);
		// Hall of Fame
		if (EN_HALL_3O == 1) {
			g.setColor(GREEN);
			g.fillRect(0, ch/2-5, cw, ch/2 );
		}
		drawFormString( g, "3 Outs", 1, 1, 0, -60 );
		drawFormString( g, "See how many points you", 1, 1, 0, -40 );
		drawFormString( g, "can score before 3 outs.", 1, 1, 0, -30 );
		synchronized (menuList)
		{
			menuList.removeAllElements();
			menuList.addElement("Little League");
			menuList.addElement("College League");
			menuList.addElement("Professional League");
			if (EN_MAJOR_3O == 1)
				menuList.addElement("Major League");
			if (EN_HALL_3O == 1)
				menuList.addElement("Hall of Fame");
		}
		num = num + EN_MAJOR_3O + EN_HALL_3O;
		drawMenu(g, num);

	}

	/**
	 * Item order matches the MD_REC branch of menuProcessKey: total, self best, day best.
	 */
	public void drawRecordMenu( Graphics g ) {
		canvas.setSoftLabel(SOFT_KEY_1, "back");

		canvasClear(g);

		g.drawImage(skyImage, 0, 0, Graphics.TOP | Graphics.LEFT);
		drawFormString( g, "Score Book", 1, 1, 0, -60 );
		drawFormString( g, "Aim for the top", 1, 1, 0, -40 );
		drawFormString( g, "with a high score!", 1, 1, 0, -30 );
		synchronized (menuList)
		{
			menuList.removeAllElements();
			menuList.addElement("total career record");
			menuList.addElement("best performance");
			menuList.addElement("best of the day");
		}

		drawMenu(g, 3);
		fillBorderLine(g);
	}

	//=================================================
	// 10BALL
	//=================================================

	public void init10Ball() {
		// Resets per-game state for 10 ball; menuProcessKey sets gameLv first because the speeds
		// below depend on it.
		gameMode = MD_10BMAIN;
		// The pitched ball starts at the top centre, offset 8 px for the ball image.
		pitBallStartX = cw / 2 - 8;
		pitBallStartY = 0;
		if(gameLv == LV_LITTLE) displaySpeed = 100;
		else if(gameLv == LV_SENIOR) displaySpeed = 110;
		else if(gameLv == LV_PRO) displaySpeed = 140;
		else if(gameLv == LV_MAJOR) displaySpeed = 150;
		else displaySpeed = 160;

		// Base frames to the plate per level; getNextCource replaces this for LV_LITTLE and
		// LV_SENIOR on every pitch.
		if(gameLv == LV_LITTLE) ballSpeed = 8;
		else if(gameLv == LV_SENIOR) ballSpeed = 7;
		else if(gameLv == LV_PRO) ballSpeed = 7;
		else if(gameLv == LV_MAJOR) ballSpeed = 5;
		else ballSpeed = 5;
		numHomerun = 0;
		numHit = 0;
		consHr = 0;
		consHrMax = 0;
		strikeCount = 0;
		outCount = 0;

		newSelf10Ball = 0;
		delayGuide = 0;

		ballCount = 1;
		beforeCource = 5;	// Next must be "strait"
		gameTime = 0;
		pitCount = 0;
		pitThrow = 0;
		batCount = 0;
		batTime = 0;
		batSwing = 0;
		newToday10Ball = 0;
		tickerCount = 0;
		pause= 0;
	}
	/**
	 * One frame of a 10-ball pitch driven by gameTime: wind-up until stayTime, ballSpeed frames of
	 * flight with a shrinking guide, the swing judged at stayTime+ballSpeed, and any contact
	 * handed to MD_REPLAY. A strike shows its banner and the pitch ends 20 frames after the plate;
	 * after ball 10 the totals are stored and the result screen follows. gameTime advances only
	 * while not paused.
	 */
	public void draw10BallMain(Graphics g) {
		guideX = cw / 2 - 14;
		guideY = ch / 2;

		Lighting.backlightOn();

		// Crowd sound once, on the second frame of the first ball.
		if(gameTime==1 && ballCount==1)
			this.playSound(2); // Crowd
		if(gameTime == 0)System.gc();

		// Soft labels follow the state: resume/menu while paused, pause before release, blank
		// during flight because softkeyPressed refuses to pause then.
		if(pause==0)
			canvas.setSoftLabel(SOFT_KEY_2, "quit");
		if(pause==1){
			canvas.setSoftLabel(SOFT_KEY_1, "resume");
			canvas.setSoftLabel(SOFT_KEY_2, "menu");
		}
		else	if(pause==0 && pitThrow==0)
			canvas.setSoftLabel(SOFT_KEY_1, "pause");
		else	if(pitThrow==1)
			canvas.setSoftLabel(SOFT_KEY_1, null);

		canvasClear(g);
        g.drawImage(groundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
		// Strike
		drawImage2(g, countImage, 110, 93, 9, 0, 8, 8);
		// Strike
		drawImage2(g, countImage, 120, 93, 9, 0, 8, 8);
		// Out
		drawImage2(g, countImage, 110, 104, 9, 9, 8, 8);
		// Out
		drawImage2(g, countImage, 120, 104, 9, 9, 8, 8);
		// drawPitThrow also picks the course at stayTime-2 and sets pitThrow at release, so it
		// must run before the ball and guide code below.
		drawPitThrow(g);
		// Ball in flight from stayTime+1 to stayTime+ballSpeed, e.g. frames 26..41 with stayTime
		// 25 and ballSpeed 16.
		if(stayTime < gameTime && gameTime <= stayTime+ballSpeed && pause==0) {
			if(gameTime==stayTime+1)
				this.playSound(3); // PITCH!
			drawPitBall(g);
		}

		drawBatSwing(g);

		drawNumHomerun(g);
		drawSpeed(g);

		if(pause==1)
			drawFormString(g, "PAUSE", 1, 1, 4, 0);

		// PLAY BALL blinks during the first 15 frames of the game, then BALL n shows until 4
		// frames before release.
		if( gameTime < 15 && ballCount==1 ) {	// "PLAY BALL"
			drawPlayBall(g);
		}
		else if( gameTime < stayTime-4 && pause==0 ) {	// "BALL 1~10"
			drawBallCount(g);
		}
		if(pause==0) {
			// The red 36x36 zone box is drawn until release; on ball 1 the gameTime >= 30 test
			// must also hold.
			if((ballCount!=1 || gameTime>=30) && (gameTime < stayTime)) {
				g.setColor(RED);
				g.drawRect(guideX, guideY, 36, 36);
			}
			// The moving guide runs from release until three frames past the plate.
			if(pitThrow==1 && gameTime < (stayTime+ballSpeed+3)) {
				drawGuide(g);
			}
		}

		// Contact frame: the swing is judged exactly once per pitch, when the ball arrives.
		if(gameTime - stayTime == ballSpeed)
		{	
			checkMeet2();
			if(gap==MT_STRIKE) consHr = 0;
			else if(gap==MT_R_HR || gap==MT_C_HR || gap==MT_L_HR)	{
				consHr++;
				if(consHrMax < consHr)	consHrMax = consHr;
				this.playSound(5); // Hit!
				setVibration(1);
			}
			else if(gap==MT_1_HIT || gap==MT_2_HIT || gap==MT_S_HIT || gap==MT_3_HIT
				|| gap==MT_R_HIT || gap==MT_C_HIT || gap==MT_L_HIT
				|| gap==MT_R_FLY || gap==MT_C_FLY || gap==MT_L_FLY)	{
				consHr = 0;
				this.playSound(9); // Hit2!!
				setVibration(1);
				initReplay3();
				playMode = MD_REPLAY;
			}
			else if(gap==MT_R_FOUL || gap==MT_L_FOUL) {
				consHr = 0;
				this.playSound(5); // Hit!
				setVibration(1);
				// A foul replays at once only for batCount 1 or 5; any other foul is sent to the
				// replay two frames later by the check below.
				if (batCount == 1 || batCount == 5) {
					initReplay3();
					playMode = MD_REPLAY;
				}
			} 
		}

		if( stayTime+ballSpeed < gameTime && (gameTime <= stayTime+ballSpeed+3)) {
			// For three frames after contact a homerun ball moves 20 px up per frame and 15 px
			// right for 1x codes or left for 3x codes, before the replay starts.
			if(gap==MT_R_HR || gap==MT_C_HR || gap==MT_L_HR)	{
				pitBallPosY -= 20;
				if((MT_R_HR <= gap) && (gap < MT_C_HR))		pitBallPosX += 15;
				else if((MT_L_HR <= gap) && (gap < MT_L_HR+10))	pitBallPosX -= 15;
				drawPitBallImage(g);
			}
			else if(gap == MT_STRIKE) {
				drawPitBall(g);
			}
		}

		// Every outcome except a strike opens the replay here, including homeruns and fouls not
		// already sent.
		if(gameTime == stayTime+ballSpeed+2 && gap!=MT_STRIKE)	{
				initReplay3();
				playMode = MD_REPLAY;
		}

		fillBorderLine(g);

		// End of the pitch 20 frames after the plate; only strikes get this far, because contact
		// leaves for the replay, which advances ballCount itself.
		if( gameTime > stayTime+ballSpeed+20 ) {
			gameTime = 0;

			pitThrow = 0;
			batSwing = 0;
			batTime = 0;
			batResY = 0;
			ballCount++;
			// Game over after ball 10; drawReplay3 repeats this block for a tenth pitch that was
			// put in play, so both copies must change together.
			if(ballCount > 10) {
				this.playSound(8); // KETSUMO!!
				selCount = 0;
				totalBall += 10;
				totalHr += numHomerun;
				totalHit += numHit;
				if(totalConsHr < consHrMax)	totalConsHr = consHrMax;
				// A perfect game raises the day's perfect count and its personal best; at
				// LV_SENIOR or LV_PRO it unlocks EN_MAJOR_10B, at LV_PRO or LV_MAJOR EN_HALL_10B.
				if(numHomerun==10)	{
					today10BallPft[gameLv]++;
					if(today10BallPft[gameLv] > self10BallPft[gameLv])	self10BallPft[gameLv] = today10BallPft[gameLv];
					if(gameLv==LV_SENIOR || gameLv==LV_PRO)				EN_MAJOR_10B = 1;
					if(gameLv==LV_PRO || gameLv==LV_MAJOR)				EN_HALL_10B = 1;
				}
				numPlay10Ball++;
				// record10Ball runs before saveScore so the new bests are part of what is written.
				record10Ball();
				saveScore();
				playMode = MD_10BRESULT;
			}
		}
		if(gameTime==stayTime+ballSpeed+3)	this.playSound(4); // Catch!

		if(gameTime==stayTime+ballSpeed+5)	this.playSound(7);// Flush...

		// "STRIKE!"...
		if(gameTime>stayTime+ballSpeed+3 && gap > 2  && pause==0) {
			// strikeCount stays 0 in 10 ball, since nothing in this mode raises it, so this branch
			// always shows STRIKE.
			if(strikeCount <= 1){
				g.drawImage(bangStrImage, (cw) / 2 - 25, (ch) / 2 + 3, Graphics.TOP | Graphics.LEFT);
				drawFormString( g, "STRIKE!", 1, 1, 6, 7 );
			}
			else{
				g.drawImage(bangOutImage, (cw) / 2 - 25, (ch) / 2 + 3, Graphics.TOP | Graphics.LEFT);
				drawFormString( g, "OUT!", 1, 1, 6, 7 );
			}
		}

		// The counter moves only while unpaused, so pausing freezes the whole pitch timeline.
		if(pause==0)gameTime++;

		wait = wait2d;
	}
	/**
	 * After release shows displaySpeed*10/16 plus a random units digit and a random decimal, e.g.
	 * displaySpeed 140 gives 87, with major 4 and minor 2 shown as 91.2; before release it shows
	 * dashes.
	 */
	public void drawSpeed(Graphics g) {
		g.setColor(BLACK);

		if(gameTime==stayTime-1)	{
			minor = Math.abs(rnd.nextInt()%10);

			if(gameLv == LV_LITTLE || gameLv == LV_SENIOR)		major = Math.abs(rnd.nextInt()%10);
			else					major = Math.abs(rnd.nextInt()%10);
		}

		int x = cw/2 - 64 + 10;
		int y = ch/2 - 41 - 6 + 7;

		int speed=(displaySpeed * 10) / 16;
		if(gameTime > stayTime+1) {
			g.drawString( (speed+major)+ "." + minor, x + 1  + 1, y, Graphics.TOP | Graphics.LEFT);
		}
		else {
			g.drawString("---.-", x + 1  + 1, y, Graphics.TOP | Graphics.LEFT);
		}
		g.drawImage(mphImage, cw / 2 - 30, ch/2 - 52 + 8  +1, Graphics.TOP | Graphics.LEFT);
		g.drawString( "SPEED", x  + 1, y-dFont.getHeight()+1, Graphics.TOP | Graphics.LEFT);
	}
	/**
	 * Right-aligned HR and H counters padded to three digits, e.g. 7 gives HR:007 and 12 gives
	 * H:012.
	 */
	public void drawNumHomerun(Graphics g) {
		g.setColor(BLACK);
		int x = cw - 19;
		int y = ch/2 - 41 - 6 + 8;
	    if ( numHomerun < 10 ) {
			g.drawString("HR:00" + numHomerun + "", x, y-dFont.getHeight(), Graphics.TOP | Graphics.RIGHT);
		}
		else if ( 10 <= numHomerun && numHomerun < 100 ) {
			g.drawString("HR:0" + numHomerun + "", x, y-dFont.getHeight(), Graphics.TOP | Graphics.RIGHT);
		}
		else {
			g.drawString("HR:" + numHomerun + "", x, y-dFont.getHeight(), Graphics.TOP | Graphics.RIGHT);
		}

 		int x1 = cw - 19;
		int y1 = ch/2 - 41 - 6 + 8;
	    if ( numHit < 10 ) {
			g.drawString("H:00" + numHit + "", x1, y1, Graphics.TOP | Graphics.RIGHT);
		}
		else if ( 10 <= numHit && numHit < 100 ) {
			g.drawString("H:0" + numHit + "", x1, y1, Graphics.TOP | Graphics.RIGHT);
		}
		else {
			g.drawString("H:" + numHit + "", x1, y1, Graphics.TOP | Graphics.RIGHT);
		}
	}
	/**
	 * Picks the pitcher frame from gameTime relative to stayTime and changes game state on two
	 * frames: stayTime-2 draws the next course and stayTime/stayTime+1 set pitThrow. Missing
	 * images are tolerated by the NullPointerException catch.
	 */
	public void drawPitThrow(Graphics g) {
	int x = 58;
	int y = 0;	
		try {
		if(gameTime < stayTime-4) {
			g.drawImage(pitImage[0], x, y, Graphics.TOP | Graphics.LEFT);
		}
		else if(gameTime == stayTime-4 || gameTime == stayTime-3) {
			g.drawImage(pitImage[1], x, y, Graphics.TOP | Graphics.LEFT);
		}
		else if(gameTime == stayTime-2 || gameTime == stayTime-1) {
			g.drawImage(pitImage[2], x, y, Graphics.TOP | Graphics.LEFT);
			if(gameTime == stayTime-2) getNextCource();
		}
		else if(gameTime == stayTime || gameTime == stayTime+1) {
			g.drawImage(pitImage[3], x, y, Graphics.TOP | Graphics.LEFT);
			pitThrow = 1;
		}
		else if(gameTime > 26) {
			g.drawImage(pitImage[4], x, y, Graphics.TOP | Graphics.LEFT);
		}
		}
		catch ( NullPointerException e_null) {
		}
	}

	/**
	 * Shows the idle pose until a swing starts; then batTime counts frames and batCount clamps it
	 * to 1..6 to pick a frame from the set for batKey's column. batSwing clears after frame 6, but
	 * batTime keeps counting while the last pose stays, and that running batTime is what
	 * checkMeet2 reads.
	 */
	public void drawBatSwing(Graphics g) {
		int x = 5;
		int y = 11;
		if(batSwing == 0 && batTime == 0) {
			try {
				g.drawImage(batImage0, x, y, Graphics.TOP | Graphics.LEFT);
			} catch ( NullPointerException e_null) {
			}
		}
		else {
			try {
				batTime++;
				if(batTime <= 6) 	batCount = batTime;
				if(batTime > 6)	batCount = 6;

				if(batKey==1 || batKey==4 || batKey==7) {
					g.drawImage(batImage1[batCount-1], x, y, Graphics.TOP | Graphics.LEFT);
				}
				else if(batKey==2 || batKey==5 || batKey==8) {
					g.drawImage(batImage2[batCount-1], x, y, Graphics.TOP | Graphics.LEFT);
				}
				else if(batKey==3 || batKey==6 || batKey==9) {
					g.drawImage(batImage3[batCount-1], x, y, Graphics.TOP | Graphics.LEFT);
				}

				if(batCount==6)	batSwing = 0;
			} catch ( NullPointerException e_null) {
			} catch ( ArrayIndexOutOfBoundsException e_out ) {
			}
		}
	}


	/**
	 * Moves guideX/guideY to the target cell (12 px per column or row), then shrinks the drawn box
	 * from the 36x36 zone to a 12x12 cell over ballSpeed-delayGuide frames, or over 4 when fewer
	 * than 4 remain. LV_PRO and LV_HALL show only two vertical bars at the zone edges, so the
	 * column is not revealed.
	 */
	public void drawGuide(Graphics g) {
		g.setColor(YELLOW);
		if(nextCource == 2 || nextCource == 5 || nextCource == 8) guideX += 12;
		if(nextCource == 3 || nextCource == 6 || nextCource == 9) guideX += 24;
		if(nextCource == 4 || nextCource == 5 || nextCource == 6) guideY += 12;
		if(nextCource == 7 || nextCource == 8 || nextCource == 9) guideY += 24;

		if(ballSpeed-delayGuide>=4) {
			if(gameLv == LV_PRO || gameLv == LV_HALL) {						// pro or hall
				guideNowX = cw / 2 - 14;
				guideNowW = 36;
			}
			else {														// not pro && not hall
				// E.g. cw 128, course 9, ballSpeed 16, delayGuide 0, 8 frames after release: X =
				// 50 + 24*8/16 = 62 and W = 36 - 24*8/16 = 24.
				guideNowX = cw/2 - 14 + (guideX - (cw/2 - 14)) * (gameTime - stayTime - delayGuide) / (ballSpeed-delayGuide);
				guideNowW = 36 - 24 * (gameTime - stayTime - delayGuide) / (ballSpeed-delayGuide);
			}
			guideNowY = ch/2 + (guideY - ch/2) * (gameTime - stayTime - delayGuide) / (ballSpeed-delayGuide);
			guideNowH = 36 - 24 * (gameTime - stayTime - delayGuide) / (ballSpeed-delayGuide);
		}
		else {
			if(gameLv == LV_PRO || gameLv == LV_HALL) {						// pro or hall
				guideNowX = cw / 2 - 14;
				guideNowW = 36;
			}
			else {														// not pro && not hall
				guideNowX = cw/2 - 14 + (guideX - (cw/2 - 14)) * (gameTime - stayTime - delayGuide) / 4;
				guideNowW = 36 - 24 * (gameTime - stayTime - delayGuide) / 4;
			}
			guideNowY = ch/2 + (guideY - ch/2) * (gameTime - stayTime - delayGuide) / 4;
			guideNowH = 36 - 24 * (gameTime - stayTime - delayGuide) / 4;
		}
		// Clamps hold the box at its target once elapsed frames pass the divisor, during the
		// frames after the plate.
		if(guideNowX > guideX) guideNowX = guideX;
		if(guideNowY > guideY) guideNowY = guideY;
		if(guideNowW < 12) guideNowW = 12;
		if(guideNowH < 12) guideNowH = 12;

		// If the delay has used up every flight frame, nothing is drawn.
		if(ballSpeed-delayGuide > 0) {
			if(gameLv == LV_PRO || gameLv == LV_HALL) {						// pro or hall
				g.drawLine(guideNowX, guideNowY, guideNowX, guideNowY + guideNowH);
				g.drawLine(guideNowX + guideNowW, guideNowY, guideNowX + guideNowW, guideNowY + guideNowH);
			}
			else {														// not pro && not hall
				g.drawRect(guideNowX, guideNowY, guideNowW, guideNowH);
			}
		}
	}

	/**
	 * Sets the end point from nextCource, 0, 12 or 24 px right by column and 6, 18 or 30 px down
	 * by row inside the zone, then draws the ball at its interpolated position.
	 */
	public void drawPitBall(Graphics g) {
		if(nextCource == 1 || nextCource == 4 || nextCource == 7) {
			pitBallEndX = cw / 2 - 8;
		}
		else if(nextCource == 2 || nextCource == 5 || nextCource == 8) {
		    pitBallEndX = cw / 2 - 8 + 12;
		}
		else {
		    pitBallEndX = cw / 2 - 8 + 24;
		}

		if(nextCource == 1 || nextCource == 2 || nextCource == 3) {
			pitBallEndY = (ch - 36) / 2 + 18 + 6;
		}
		else if(nextCource == 4 || nextCource == 5 || nextCource == 6) {
		    pitBallEndY = (ch - 36) / 2 + 18 + 18;
		}
		else {
		    pitBallEndY = (ch - 36) / 2 + 18 + 30;
		}
		calcPitBallPos();

		drawPitBallImage(g);	
	}

	/**
	 * Small ball for the first half of the flight and the large one after; the shadow is drawn
	 * pitBallHeight px below.
	 */
	public void drawPitBallImage(Graphics g) {
		if(gameTime-stayTime < ballSpeed/2) {
			g.drawImage(ballSImage, pitBallPosX-1, pitBallPosY-1, Graphics.TOP | Graphics.LEFT);
			g.drawImage(ballSSImage, pitBallPosX-1, pitBallPosY + pitBallHeight, Graphics.TOP | Graphics.LEFT);
		}
		else {
			g.drawImage(ballLImage, pitBallPosX-2, pitBallPosY-2, Graphics.TOP | Graphics.LEFT);
			g.drawImage(ballLSImage, pitBallPosX-2, pitBallPosY + pitBallHeight, Graphics.TOP | Graphics.LEFT);
		}
	}

	/**
	 * Linear interpolation in thousandths of a pixel for integer precision, e.g. start 56, end 80,
	 * ballSpeed 16, 8 frames in: 24000/16 = 1500, *8 = 12000, /1000 = 12, giving 68.
	 */
	public void calcPitBallPos() {
	    pitBallPosX = pitBallStartX + (((pitBallEndX*1000 - pitBallStartX*1000) / ballSpeed) * (gameTime - stayTime)) / 1000;
	    pitBallPosY = pitBallStartY + (((pitBallEndY*1000 - pitBallStartY*1000) / ballSpeed) * (gameTime - stayTime)) / 1000;		
	}
	

	/**
	 * Judges the swing at the contact frame from batTime and the cell difference between
	 * nextCource and batKey; no swing (batTime 0) stays a strike. Several non-homerun outcomes are
	 * withheld at two strikes, leaving a strike. E.g. batKey 5, ball on 8 (one row lower), batTime
	 * 3 gives MT_C_HIT.
	 */
	public void checkMeet2() {

		gap = MT_STRIKE;

		// Swung one frame before arrival: only the exact cell fouls, and not at two strikes.
		if(batTime == 1 && strikeCount != 2)	{
			if(nextCource==batKey) gap = MT_R_FOUL;
		}
		else if(batTime == 2) {		// R win
			// The exact cell is a homerun; the course lists in the else-ifs admit only true
			// neighbours, e.g. batKey 3 plus 1 is 4, but 4 is missing from the +1 list, so no wrap
			// across the grid edge.
			if(nextCource==batKey) gap = MT_R_HR;
			else if((nextCource==4 || nextCource==5 || nextCource==6 ||
						nextCource==7 || nextCource==8 || nextCource==9) &&
						(nextCource==batKey+3) && (strikeCount != 2)) {
				gap = MT_2_HIT;
			}
			else if((nextCource==2 || nextCource==3 || nextCource==5 ||
						nextCource==6 || nextCource==8 || nextCource==9) &&
						(nextCource==batKey+1)) {
				gap = MT_R_FOUL;
			}
			else if((nextCource==1 || nextCource==2 || nextCource==4 ||
						nextCource==5 || nextCource==7 || nextCource==8) &&
						(nextCource==batKey-1) && (strikeCount != 2)) {
				gap = MT_1_HIT;
			}
			else if((nextCource==1 || nextCource==2 || nextCource==3 ||
						nextCource==4 || nextCource==5 || nextCource==6) &&
						(nextCource==batKey-3) && (strikeCount != 2)) {
				gap = MT_R_FLY;
			}
		}
		else if(batTime == 3 || batTime == 4)	{		// C win
			if(nextCource==batKey) gap = MT_C_HR;
			else if((nextCource==4 || nextCource==5 || nextCource==6 ||
						nextCource==7 || nextCource==8 || nextCource==9) &&
						(nextCource==batKey+3)) {
				gap = MT_C_HIT;
			}
			else if((nextCource==2 || nextCource==3 || nextCource==5 ||
						nextCource==6 || nextCource==8 || nextCource==9) &&
						(nextCource==batKey+1)) {
				gap = MT_R_HIT;
			}
			else if((nextCource==1 || nextCource==2 || nextCource==4 ||
						nextCource==5 || nextCource==7 || nextCource==8) &&
						(nextCource==batKey-1)) {
				gap = MT_L_HIT;
			}
			else if((nextCource==1 || nextCource==2 || nextCource==3 ||
						nextCource==4 || nextCource==5 || nextCource==6) &&
						(nextCource==batKey-3)) {
				gap = MT_C_FLY;
			}
		}
		else if(batTime == 5)	{		// L win
			if(nextCource==batKey) gap = MT_L_HR;
			else if((nextCource==4 || nextCource==5 || nextCource==6 ||
						nextCource==7 || nextCource==8 || nextCource==9) &&
						(nextCource==batKey+3) && (strikeCount != 2)) {
				gap = MT_S_HIT;
			}
			else if((nextCource==2 || nextCource==3 || nextCource==5 ||
						nextCource==6 || nextCource==8 || nextCource==9) &&
						(nextCource==batKey+1) && (strikeCount != 2)) {
				gap = MT_L_FLY;
			}
			else if((nextCource==1 || nextCource==2 || nextCource==4 ||
						nextCource==5 || nextCource==7 || nextCource==8) &&
						(nextCource==batKey-1) && (strikeCount != 2)) {
				gap = MT_3_HIT;
			}
			else if((nextCource==1 || nextCource==2 || nextCource==3 ||
						nextCource==4 || nextCource==5 || nextCource==6) &&
						(nextCource==batKey-3)) {
				gap = MT_L_FOUL;
			}
		}
		else if(batTime == 6)	{		// L win
			// Very late swing: only the exact cell fouls, and not at two strikes.
			if((nextCource==batKey) && (strikeCount != 2)) gap = MT_L_FOUL;
		}
	}
	
	/**
	 * Banner image every frame and the text on alternate frames, toggled through the shared blink
	 * flag.
	 */
	public void drawPlayBall(Graphics g){
			g.drawImage(bangStrImage, (cw) / 2 - 25, (ch) / 2 + 3, Graphics.TOP | Graphics.LEFT);
				if(!blink)
				{
						drawFormString( g, "PLAY BALL!", 1, 1, 6, 7 );
						blink = true;
				}
				else
						blink = false;
	}

	public void drawBallCount(Graphics g){
			int x, y;
		g.setColor(WHITE);	
		x =(cw - dFont.stringWidth("BALL " + ballCount)) / 2 + 4;
		y = (ch - dFont.getHeight()) / 2 - 3;
				g.drawString("BALL " + ballCount, x, y, Graphics.TOP | Graphics.LEFT);
	}


	/**
	 * For 5 frames after scene 1 begins, four copies of the 92x24 logo slide in from the four
	 * edges, e.g. at step 5 the left copy reaches -92 + cw/2 + 46 = (cw-92)/2; afterwards one
	 * centred copy stays.
	 */
	public void drawHrLogo(Graphics g){
		// Move
		if(timeMaster-totalScene1 < 5)		{
			g.drawImage(hrImage, -92 + ((cw/2+46)*(timeMaster-totalScene1))/5,
								(ch-24)/2, Graphics.TOP | Graphics.LEFT);
			g.drawImage(hrImage, cw-((cw/2+46)*(timeMaster-totalScene1))/5,
								(ch-24)/2, Graphics.TOP | Graphics.LEFT);
			g.drawImage(hrImage, (cw-92)/2, -24 + ((ch/2+12)*(timeMaster-totalScene1))/5,
								 Graphics.TOP | Graphics.LEFT);
			g.drawImage(hrImage, (cw-92)/2, ch-((ch/2+12)*(timeMaster-totalScene1))/5,
								 Graphics.TOP | Graphics.LEFT);
		}
		// Fix
		else {
			g.drawImage(hrImage, (cw-92)/2, (ch-24)/2, Graphics.TOP | Graphics.LEFT);
		}
	}
	/**
	 * Slides in from the left for 5 frames, holds centred until stayTime frames in, and from frame
	 * 25 slides off to the right.
	 */
	public void drawHitLogo(Graphics g){
		// Move
		if(timeMaster-totalScene1 < 5)		{
			g.drawImage(hitImage, (cw/2)/5*(timeMaster-totalScene1)-24, (ch-24)/2,
								 Graphics.TOP | Graphics.LEFT);
		}
		// Fix
		else if(5 <= timeMaster-totalScene1  && timeMaster-totalScene1 < stayTime)
			g.drawImage(hitImage, (cw-48)/2, (ch-24)/2, Graphics.TOP | Graphics.LEFT);
		// Move
		else if(25 <= timeMaster-totalScene1) {
			g.drawImage(hitImage, cw/2 + (cw/2)/5*(timeMaster-totalScene1-24)-24, (ch-24)/2, Graphics.TOP | Graphics.LEFT);
		}
	}

	/**
	 * Draws num modulo 1000 right-aligned at x with 8-px digits cut from fontImage (digit d at
	 * source x 8+8d), then a dash left of them, e.g. 12 gives '2' at x, '1' at x-8 and the dash at
	 * x-16.
	 */
	public void drawConsFont(Graphics g, int num, int x, int y)
	{
		int work = 0;
		if(num >= 1000)	num = num % 1000;
		work = num % 10;
		drawImage2(g, fontImage, x, y, 8+8*work, 4, 8, 12);

		if(num >= 10) {
			if(num >= 100)	work = (num % 100)/10;
			else			work = num/10;
			x -= 8;
			drawImage2(g, fontImage, x, y, 8+8*work, 4, 8, 12);
		}
		if(num >= 100) {
			x -= 8;
			work = num/100;
			drawImage2(g, fontImage, x, y, 8+8*work, 4, 8, 12);
		}
		// "-"
		drawImage2(g, fontImage, x-8, y+3, 0, 0, 8, 8);
	}
	/**
	 * Homerun points popup: multiplier digits and dash when score > 1, then a 22x13 glyph, then
	 * basePoint, doubled for MT_C_HR as drawReplay3 scores it. E.g. score 3, basePoint 30, centre:
	 * '3' at x, dash x-8, glyph x-30, then '0' at x-38 and '6' at x-46.
	 */
	public void drawScoreFont(Graphics g, int score, int x, int y) {
		int num = 0, work = 0, basePointTmp = 0;
		if(score > 1) {
			num = score;
			if(num >= 1000)	num = num % 1000;
			work = num % 10;
			drawImage2(g, fontImage, x, y, 8+8*work, 4, 8, 12);

			if(num >= 10) {
				if(num >= 100)	work = (num % 100)/10;
				else			work = num/10;
				x -= 8;
				drawImage2(g, fontImage, x, y, 8+8*work, 4, 8, 12);
			}
			if(num >= 100) {
				x -= 8;
				work = num/100;
				drawImage2(g, fontImage, x, y, 8+8*work, 4, 8 , 12);
			}
			// "-"
			x -= 8;
			drawImage2(g, fontImage, x, y+3, 0, 0, 8, 8);
		}
		x -= 22;
		drawImage2(g, fontImage, x, y+1, 89, 4, 22, 13);
		if(gap == MT_C_HR)	basePointTmp = basePoint*2;
		else				basePointTmp = basePoint;
		work = basePointTmp % 10;
		x -= 8;
		drawImage2(g, fontImage, x, y, 8+8*work, 4, 8, 12);

		if(basePointTmp >= 10) {
			if(basePointTmp >= 100)	work = (basePointTmp % 100)/10;
			else			work = basePointTmp/10;
			x -= 8;
			drawImage2(g, fontImage, x, y, 8+8*work, 4, 8, 12);
		}
		if(basePointTmp >= 100) {
			work = basePointTmp/100;
			x -= 8;
			drawImage2(g, fontImage, x, y, 8+8*work, 4, 8, 12);
		}
	}
	/**
	 * Hit popup: the same glyph with the digit 1 (source x 16) to its left, matching the 1 point a
	 * hit adds in 3 outs.
	 */
	public void drawScoreFont2(Graphics g, int x, int y)//for CHEERS font draw
	{
		drawImage2(g, fontImage, x, y, 89, 4, 22, 13);
		x -= 8;
		drawImage2(g, fontImage, x, y, 8*2, 4, 8, 12);
	}
	/**
	 * Blends scale, position and rotation from start to end at time/total in integer math, e.g.
	 * total 40, time 10, 0 to 3000 gives 750, then builds the view with getViewPointTransform and
	 * the fixed cameraUp and installs it and the projection on figureLayout. total must not be 0;
	 * time beyond total extrapolates past the end values.
	 */
	public void controlCamera( int total, int time, 
					int startScale, int endScale, 
					int startPosX, int startPosY, int startPosZ, 
					int endPosX, int endPosY, int endPosZ,
					int startRotX, int startRotY, int startRotZ, 
					int endRotX, int endRotY, int endRotZ) {
		int scale = startScale + ((endScale - startScale) * time / total);
		int posX = startPosX + ((endPosX - startPosX) * time / total);
		int posY = startPosY + ((endPosY - startPosY) * time / total);
		int posZ = startPosZ + ((endPosZ - startPosZ) * time / total);
		int rotX = startRotX + ((endRotX - startRotX) * time / total);
		int rotY = startRotY + ((endRotY - startRotY) * time / total);
		int rotZ = startRotZ + ((endRotZ - startRotZ) * time / total);

	    cameraPos = new Vector3D (posX, posY, posZ);
	    cameraRot = new Vector3D (rotX, rotY, rotZ);
    	param[0] = param[1] = scale;
		cameraTrans = AffineTransform.getViewPointTransform(cameraPos, cameraRot, cameraUp);
		figureLayout.setProjection(24, param);
		figureLayout.setViewTransform(cameraTrans);
	}

	//=================================================
	// drawReplay
	//=================================================
	public void initReplay3() {

		// Sets up the replay for gap: stops the contact buzz, resets the replay clocks, switches
		// to the 3D frame period, places the fireworks, counts the homerun or hit, and fills the
		// batted-ball path and both camera keyframe sets.
		setVibration(0);

		timeMaster = 0;
		timeScene1 = 0;
		timeScene2 = 0;
		wait = wait3d;

		for (int i = 0; i < 3; i++) {
			// X offsets are 0..-59; one within 20 px of the previous burst is drawn once more.
			hanabiX[i] = Math.abs(rnd.nextInt()%60)*-1;
			if(i>0) {
				if((hanabiX[i-1]+20 > hanabiX[i]) && (hanabiX[i] > hanabiX[i-1]-20)) {
					hanabiX[i] = Math.abs(rnd.nextInt()%60)*-1;
				}
			}
			hanabiY[i] = Math.abs(rnd.nextInt()%30);
			if(hanabiY[i] < 0) 	hanabiY[i] = 1;
			if(i>0) {
				// When x still lands within 10 px of the previous burst, y is drawn again to
				// spread them vertically.
				if((hanabiX[i-1]+10 > hanabiX[i]) && (hanabiX[i] > hanabiX[i-1]-10)) {
					hanabiY[i] = Math.abs(rnd.nextInt()%30);
				}
			}
		}

		// home run!!
		if(gap==MT_R_HR) {
			// numHomerun and numHit are counted here, at replay start, which is why they are not
			// touched at the contact frame.
			numHomerun++;
			totalScene1 = 40;
			totalScene2 = 30;
			batBallSpeed = 40;
			batBallStartX = cw/2;
			batBallStartY = ch/2+82-20;
			// End x spans cw/2-5 minus 0..cw/2-26, e.g. cw 128 gives 21..59.
			batBallEndX = cw/2-5-Math.abs(rnd.nextInt()%(cw/2-25));
			batBallEndY = ch/2+16-Math.abs(rnd.nextInt()%50);
			batBallHeightMax = 90 + Math.abs(rnd.nextInt()%40);

			// Scene 1 zooms from 2048 to 1536 while turning rotX from -100 to 3000; scene 2 starts
			// exactly where scene 1 ends and only zooms further, so the cut is seamless.
			startScale1 = 2048;
			endScale1 = 1536;
			startPosX1 = 0;
			startPosY1 = 400;
			startPosZ1 = 1000;
			endPosX1 = -100;
			endPosY1 = 400;
			endPosZ1 = 500;
			startRotX1 = -100;
			startRotY1 = -900;
			startRotZ1 = -3000;
			endRotX1 = 3000;
			endRotY1 = -900;
			endRotZ1 = -3000;

			startScale2 = 1536;
			endScale2 = 1024;
			startPosX2 = -100;
			startPosY2 = 400;
			startPosZ2 = 500;
			endPosX2 = -100;
			endPosY2 = 400;
			endPosZ2 = 500;
			startRotX2 = 3000;
			startRotY2 = -900;
			startRotZ2 = -3000;
			endRotX2 = 3000;
			endRotY2 = -900;
			endRotZ2 = -3000;

		}
		else if(gap==MT_C_HR) {
			// Centre homerun keeps scale 1024 and swings the rotation from (100, -1000) to (0,
			// -300); scene 2 holds that view.
			numHomerun++;
			totalScene1 = 40;
			totalScene2 = 30;
			batBallSpeed = 40;
			batBallStartX = cw/2+10;
			batBallStartY = ch/2+82-52;
			batBallEndX = 30 + Math.abs(rnd.nextInt()%(cw-30));
			batBallEndY = ch/2 + Math.abs(rnd.nextInt()%25);
			batBallHeightMax = 90 + Math.abs(rnd.nextInt()%45);

			startScale1 = 1024;
			endScale1 = 1024;
			startPosX1 = -100;
			startPosY1 = 400;
			startPosZ1 = 1000;
			endPosX1 = 0;
			endPosY1 = 400;
			endPosZ1 = 1000;
			startRotX1 = 100;
			startRotY1 = -1000;
			startRotZ1 = -3000;
			endRotX1 = 0;
			endRotY1 = -300;
			endRotZ1 = -3000;

			startScale2 = 1024;
			endScale2 = 1024;
			startPosX2 = 0;
			startPosY2 = 400;
			startPosZ2 = 1000;
			endPosX2 = 0;
			endPosY2 = 400;
			endPosZ2 = 1000;
			startRotX2 = 0;
			startRotY2 = -300;
			startRotZ2 = -3000;
			endRotX2 = 0;
			endRotY2 = -300;
			endRotZ2 = -3000;
		}
		else if(gap==MT_L_HR) {
			numHomerun++;
			totalScene1 = 40;
			totalScene2 = 30;
			batBallSpeed = 40;
			batBallHeightMax = 90 + Math.abs(rnd.nextInt()%40);
			batBallStartX = cw/2;
			batBallStartY = ch/2+82-20;
			batBallEndX = cw/2+Math.abs(rnd.nextInt()%(cw/2-30));
			batBallEndY = ch/2+16-Math.abs(rnd.nextInt()%50);

			startScale1 = 2048;
			endScale1 = 1536;
			startPosX1 = 0;
			startPosY1 = 400;
			startPosZ1 = 1000;
			endPosX1 = 100;
			endPosY1 = 400;
			endPosZ1 = 500;
			startRotX1 = 100;
			startRotY1 = -900;
			startRotZ1 = -3000;
			endRotX1 = -3000;
			endRotY1 = -900;
			endRotZ1 = -3000;

			startScale2 = 1536;
			endScale2 = 1024;
			startPosX2 = 100;
			startPosY2 = 400;
			startPosZ2 = 500;
			endPosX2 = 100;
			endPosY2 = 400;
			endPosZ2 = 500;
			startRotX2 = -3000;
			startRotY2 = -900;
			startRotZ2 = -3000;
			endRotX2 = -3000;
			endRotY2 = -900;
			endRotZ2 = -3000;

		}
		// hit
		else if(gap == MT_1_HIT) {
			// Ground hits use 20 frames for both ball and scene 1, half of the other outcomes.
			numHit++;

			totalScene1 = 20;
			totalScene2 = 30;
			batBallSpeed = 20;
			// A divisor of 1..10 selects a low bounce in calcBatBall's ground formula, e.g. 10
			// peaks at 5 px.
			batBallHeightMax = 1 + Math.abs(rnd.nextInt()%10);
			batBallStartX = cw/2;
			batBallStartY = ch/2+82-20;
			batBallEndX = cw/2 + Math.abs(rnd.nextInt()%50);
			batBallEndY = ch/2 + Math.abs(rnd.nextInt()%40);

			startScale1 = 2048;
			endScale1 = 2548;
			startPosX1 = 0;
			startPosY1 = 200;
			startPosZ1 = 500;
			endPosX1 = 350;
			endPosY1 = 200;
			endPosZ1 = 300;
			startRotX1 = 1;
			startRotY1 = -900;
			startRotZ1 = -3000;
			endRotX1 = 1000;
			endRotY1 = -900;
			endRotZ1 = -3000;

			startScale2 = 2548;
			endScale2 = 2548;
			startPosX2 = 350;
			startPosY2 = 200;
			startPosZ2 = 300;
			endPosX2 = 350;
			endPosY2 = 200;
			endPosZ2 = 300;
			startRotX2 = 1000;
			startRotY2 = -900;
			startRotZ2 = -3000;
			endRotX2 = 1000;
			endRotY2 = -900;
			endRotZ2 = -3000;
		}
		else if(gap == MT_2_HIT) {
			numHit++;

			totalScene1 = 20;
			totalScene2 = 30;
			batBallSpeed = 20;
			batBallHeightMax = 1 + Math.abs(rnd.nextInt()%10);
			batBallStartX = cw/2;
			batBallStartY = ch/2 + 82-20;
			batBallEndX = cw/2 + Math.abs(rnd.nextInt()%50);
			batBallEndY = ch/2 - Math.abs(rnd.nextInt()%40);

			startScale1 = 2048;
			endScale1 = 2548;
			startPosX1 = 0;
			startPosY1 = 200;
			startPosZ1 = 500;
			endPosX1 = 100;
			endPosY1 = 150;
			endPosZ1 = 500;
			startRotX1 = -300;
			startRotY1 = -2500;
			startRotZ1 = -3000;
			endRotX1 = -100;
			endRotY1 = -800;
			endRotZ1 = -3000;

			startScale2 = 2548;
			endScale2 = 2548;
			startPosX2 = 100;
			startPosY2 = 150;
			startPosZ2 = 500;
			endPosX2 = 100;
			endPosY2 = 150;
			endPosZ2 = 500;
			startRotX2 = -100;
			startRotY2 = -800;
			startRotZ2 = -3000;
			endRotX2 = -100;
			endRotY2 = -800;
			endRotZ2 = -3000;

		}
		else if(gap == MT_S_HIT) {
			numHit++;

			totalScene1 = 20;
			totalScene2 = 30;
			batBallSpeed = 20;
			batBallHeightMax = 1 + Math.abs(rnd.nextInt()%10);
			batBallStartX = cw/2;
			batBallStartY = ch/2+82-20;
			batBallEndX = cw/2 - Math.abs(rnd.nextInt()%50);
			batBallEndY = ch/2 - Math.abs(rnd.nextInt()%40);

			startScale1 = 2048;
			endScale1 = 2548;
			startPosX1 = 0;
			startPosY1 = 250;
			startPosZ1 = 500;
			endPosX1 = -100;
			endPosY1 = 150;
			endPosZ1 = 500;
			startRotX1 = 300;
			startRotY1 = -2500;
			startRotZ1 = -3000;
			endRotX1 = 100;
			endRotY1 = -800;
			endRotZ1 = -3000;

			startScale2 = 2548;
			endScale2 = 2548;
			startPosX2 = -100;
			startPosY2 = 150;
			startPosZ2 = 500;
			endPosX2 = -100;
			endPosY2 = 150;
			endPosZ2 = 500;
			startRotX2 = 100;
			startRotY2 = -800;
			startRotZ2 = -3000;
			endRotX2 = 100;
			endRotY2 = -800;
			endRotZ2 = -3000;
		}
		else if(gap == MT_3_HIT) {
			numHit++;
			totalScene1 = 20;
			totalScene2 = 30;
			batBallSpeed = 20;
			batBallHeightMax = 1 + Math.abs(rnd.nextInt()%10);
			batBallStartX = cw/2;
			batBallStartY = ch/2+82-20;
			batBallEndX = cw/2 - Math.abs(rnd.nextInt()%50);
			batBallEndY = ch/2 + Math.abs(rnd.nextInt()%40);

			startScale1 = 2048;
			endScale1 = 2548;
			startPosX1 = 0;
			startPosY1 = 200;
			startPosZ1 = 500;
			endPosX1 = -350;
			endPosY1 = 200;
			endPosZ1 = 300;
			startRotX1 = -1;
			startRotY1 = -900;
			startRotZ1 = -3000;
			endRotX1 = -1000;
			endRotY1 = -900;
			endRotZ1 = -3000;

			startScale2 = 2548;
			endScale2 = 2548;
			startPosX2 = -350;
			startPosY2 = 200;
			startPosZ2 = 300;
			endPosX2 = -350;
			endPosY2 = 200;
			endPosZ2 = 300;
			startRotX2 = -1000;
			startRotY2 = -900;
			startRotZ2 = -3000;
			endRotX2 = -1000;
			endRotY2 = -900;
			endRotZ2 = -3000;
		}
		else if(gap == MT_R_HIT || gap == MT_R_FLY) {
			numHit++;
			totalScene1 = 40;
			totalScene2 = 30;
			batBallSpeed = 40;
			// Line hits get divisor 1..5 (ground formula), fly balls 80..129 (fly formula, peaking
			// near 100 to 62 px).
			if(gap==MT_R_HIT)	 batBallHeightMax = 1 + Math.abs(rnd.nextInt()%5);
			else			batBallHeightMax = 80 + Math.abs(rnd.nextInt()%50);
			batBallStartX = cw/2;
			batBallStartY = ch/2+82-20;
			batBallEndX = 30 +Math.abs(rnd.nextInt()%(cw-60));
			batBallEndY = ch/2 + Math.abs(rnd.nextInt()%50);

			startScale1 = 2048;
			endScale1 = 2048;
			startPosX1 = 0;
			startPosY1 = 400;
			startPosZ1 = 1000;
			endPosX1 = 0;
			endPosY1 = 400;
			endPosZ1 = 1000;
			startRotX1 = 1;
			startRotY1 = -900;
			startRotZ1 = -3000;
			endRotX1 = 1000;
			endRotY1 = -900;
			endRotZ1 = -3000;

			startScale2 = 2048;
			endScale2 = 2048;
			startPosX2 = 0;
			startPosY2 = 400;
			startPosZ2 = 1000;
			endPosX2 = 0;
			endPosY2 = 400;
			endPosZ2 = 1000;
			startRotX2 = 1000;
			startRotY2 = -900;
			startRotZ2 = -3000;
			endRotX2 = 1000;
			endRotY2 = -900;
			endRotZ2 = -3000;
		}
		else if(gap == MT_C_HIT || gap == MT_C_FLY) {
			numHit++;
			totalScene1 = 40;
			totalScene2 = 30;
			batBallSpeed = 40;
			if(gap==MT_C_HIT) {
				batBallHeightMax = 1 + Math.abs(rnd.nextInt()%5);
				batBallEndY = ch/2 + 20 + Math.abs(rnd.nextInt()%40);
			}
			else {
				batBallHeightMax = 80+ Math.abs(rnd.nextInt()%50);
				batBallEndY = ch/2 + Math.abs(rnd.nextInt()%50);
			}
			batBallStartX = cw/2;
			batBallStartY = ch/2+82-20;
			batBallEndX = 30 + Math.abs(rnd.nextInt()%(cw-60));

			startScale1 = 2048;
			endScale1 = 2048;
			startPosX1 = 0;
			startPosY1 = 400;
			startPosZ1 = 1000;
			endPosX1 = 0;
			endPosY1 = 400;
			endPosZ1 = 1000;
			startRotX1 = 100;
			startRotY1 = -1000;
			startRotZ1 = -3000;
			endRotX1 = 100;
			endRotY1 = -800;
			endRotZ1 = -3000;

			startScale2 = 2048;
			endScale2 = 2048;
			startPosX2 = 0;
			startPosY2 = 400;
			startPosZ2 = 1000;
			endPosX2 = 0;
			endPosY2 = 400;
			endPosZ2 = 1000;
			startRotX2 = 100;
			startRotY2 = -800;
			startRotZ2 = -3000;
			endRotX2 = 100;
			endRotY2 = -800;
			endRotZ2 = -3000;
		}
		else if(gap == MT_L_HIT || gap == MT_L_FLY) {
			numHit++;
			totalScene1 = 40;
			totalScene2 = 30;
			batBallSpeed = 40;
			if(gap==MT_L_HIT)	 batBallHeightMax = 1 + Math.abs(rnd.nextInt()%5);
			else			batBallHeightMax = 80+ Math.abs(rnd.nextInt()%50);
			batBallStartX = cw/2;
			batBallStartY = ch/2+82-20;
			batBallEndX = 30 + Math.abs(rnd.nextInt()%(cw-60));
			batBallEndY = ch/2 + Math.abs(rnd.nextInt()%50);

			startScale1 = 2048;
			endScale1 = 2048;
			startPosX1 = 0;
			startPosY1 = 400;
			startPosZ1 = 1000;
			endPosX1 = 0;
			endPosY1 = 400;
			endPosZ1 = 1000;
			startRotX1 = -1;
			startRotY1 = -900;
			startRotZ1 = -3000;
			endRotX1 = -1000;
			endRotY1 = -900;
			endRotZ1 = -3000;

			startScale2 = 2048;
			endScale2 = 2048;
			startPosX2 = 0;
			startPosY2 = 400;
			startPosZ2 = 1000;
			endPosX2 = 0;
			endPosY2 = 400;
			endPosZ2 = 1000;
			startRotX2 = -1000;
			startRotY2 = -900;
			startRotZ2 = -3000;
			endRotX2 = -1000;
			endRotY2 = -900;
			endRotZ2 = -3000;
		}
		// foul
		else if(gap == MT_R_FOUL || gap == MT_L_FOUL) {
			// Fouls mirror by side: MT_L_FOUL negates the end x direction and the camera swing of
			// MT_R_FOUL.
			totalScene1 = 40;
			totalScene2 = 30;
			batBallSpeed = 28;
			batBallStartX = cw/2;
			batBallStartY = ch/2+82-20;
			if(gap == MT_R_FOUL)	batBallEndX = cw/2 + 30 + Math.abs(rnd.nextInt()%50);
			else	batBallEndX = cw/2 - 30 - Math.abs(rnd.nextInt()%50);
			batBallEndY = ch/2 + 10;
			batBallHeightMax = 100 + Math.abs(rnd.nextInt()%50);

			startScale1 = 2048;
			endScale1 = 1536;
			startPosX1 = 0;
			startPosY1 = 400;
			startPosZ1 = 1000;
			if(gap == MT_R_FOUL) {
				endPosX1 = -100;
				startRotX1 = -100;
				endRotX1 = 2300;
			}
			else {
				endPosX1 = 100;
				startRotX1 = 100;
				endRotX1 = -2300;
			}
			endPosY1 = 400;
			endPosZ1 = 760;
			startRotY1 = -900;
			startRotZ1 = -3000;
			endRotY1 = -900;
			endRotZ1 = -3000;

			startScale2 = 1536;
			endScale2 = 1024;
			// Scene 2 starts and ends where scene 1 ended, so the camera holds while zooming from
			// 1536 to 1024.
			startPosX2 = endPosX1;
			startPosY2 = 400;
			startPosZ2 = 760;
			endPosX2 = startPosX2;
			endPosY2 = 400;
			endPosZ2 = 760;
			startRotX2 = endRotX1;
			startRotY2 = -900;
			startRotZ2 = -3000;
			endRotX2 = startRotX2;
			endRotY2 = -900;
			endRotZ2 = -3000;

		}

	}


	/**
	 * One replay frame: scene 1 flies the camera over the stadium while calcBatBall moves the
	 * ball; scene 2 holds the view and overlays the outcome (homerun logo, fireworks for streaks
	 * of 3, 5 and 10, streak or points; hit logo and points; or the foul image). When both scenes
	 * end it returns to the game, advances the ball count and, in 3 outs, scores the pitch.
	 */
	public void drawReplay3(Graphics g){
		wait = wait3d;

		Lighting.backlightOn();

		if(pause==1)
			canvas.setSoftLabel(SOFT_KEY_1, "resume");
		else
			canvas.setSoftLabel(SOFT_KEY_1, "pause");

		canvasClear(g);
		g.drawImage(skyImage, 0, 0, Graphics.TOP | Graphics.LEFT);

		// 3D Draed Stadium
		if(0 <= timeMaster && timeMaster < totalScene1) {
			// Cheer at frames 3 and 30 of scene 1; frame 30 exists only in 40-frame scenes.
			if(timeMaster==3 || timeMaster==30)
				this.playSound(6); // Cheer...

			controlCamera(totalScene1, timeScene1,
								  startScale1, endScale1,
								  startPosX1, startPosY1, startPosZ1,
								  endPosX1, endPosY1, endPosZ1,
								  startRotX1, startRotY1, startRotZ1,
								  endRotX1, endRotY1, endRotZ1);
	
			// Stadium, then players, each drawn and painted with the same layout.
			stadium.setLayout(figureLayout);
	    	render.draw(stadium, cw/2, ch/2);
			render.paint(g);
	
			pbobj.setLayout(figureLayout);
	    	render.draw(pbobj, cw/2, ch/2);
			render.paint(g);
	
			calcBatBall(g);

			if(pause==0) {
				timeScene1++;
				// double camera speed on SO504i
				if( platform.equals("SO504i") )	timeScene1++;
			}
		}
		if(totalScene1 <= timeMaster && timeMaster < totalScene1 + totalScene2) {
			controlCamera(totalScene2, timeScene2,
								  startScale2, endScale2,
								  startPosX2, startPosY2, startPosZ2,
								  endPosX2, endPosY2, endPosZ2,
								  startRotX2, startRotY2, startRotZ2,
								  endRotX2, endRotY2, endRotZ2);
			try {
				stadium.setLayout(figureLayout);
		    	render.draw(stadium, cw/2, ch/2);
				render.paint(g);
		
				pbobj.setLayout(figureLayout);
		    	render.draw(pbobj, cw/2, ch/2);
				render.paint(g);
			}
			catch ( NullPointerException e_null) {
			}
			// Fireworks use a fixed camera and scene-2 frames: streak >= 3 shows burst 0 on frames
			// 16..25, >= 5 burst 1 on 8..20, >= 10 burst 2 on 0..12, each with the firework sound
			// on its first frame; they are drawn before the logo so the logo stays on top.
			if (gap == MT_R_HR || gap == MT_C_HR || gap == MT_L_HR) {

				// 3D Draw Fireworks
				if (totalScene1 + 16 <= timeMaster && timeMaster < totalScene1 + 16 + 10 && consHr >= 3) {
	    			controlCamera(30, timeScene2,
			    						  2048, 4096,
							    		  0, 120, 1000,
    			    	    		      0, 120, 1000,
			    						  0, -300, -3000,
			    						  0, -300, -3000);

					hanabi.setLayout(figureLayout);
			    	render.draw(hanabi, cw/2 + 50 + hanabiX[0], ch/2 + hanabiY[0] - 20);
		   			render.paint(g);
					if(totalScene1 + 16 == timeMaster)
						this.playSound(10); // Hanabi
		    	}
				if (totalScene1 + 16 - 8 <= timeMaster && timeMaster < totalScene1 + 16 + 13 - 8 && consHr >= 5) {
	    			controlCamera(30, timeScene2,
				    					  2048, 4096,
							    		  0, 120, 1000,
    			    	    		      0, 120, 1000,
			    						  0, -300, -3000,
			    						  0, -300, -3000);

					hanabi.setLayout(figureLayout);
			    	render.draw(hanabi, cw/2 + 50 + hanabiX[1], ch/2 + hanabiY[1] - 20);
		   			render.paint(g);
					if(totalScene1 + 16 - 8 == timeMaster)
						this.playSound(10); // Hanabi
				}
				if (totalScene1 <= timeMaster && timeMaster < totalScene1 + 16 - 3 && consHr >= 10) {
	    			controlCamera(30, timeScene2,
			    						  2048, 4096,
							    		  0, 120, 1000,
			    	    		      0, 120, 1000,
    			    					  0, -300, -3000,
			    						  0, -300, -3000);

					hanabi.setLayout(figureLayout);
			    	render.draw(hanabi, cw/2 + 50 + hanabiX[2], ch/2 + hanabiY[2] - 20);
		   			render.paint(g);
					if(totalScene1 == timeMaster)
						this.playSound(10); // Hanabi
		    	}
				// Logo during the first 10 frames of scene 2 with the homerun sound at its first;
				// from frame 10 the streak count (10 ball, streak above 1) or the points popup (3
				// outs) is added.
				if (totalScene1 <= timeMaster && timeMaster < totalScene1 + 10) {
					if ( !platform.equals("D504i")) { 
						drawHrLogo(g);
					}
					else {
						controlCamera( 10, timeScene2,
									4096, 512,
									0,0,0,
									0,0,0,
									1,1,0,
				    				1,1,0);

				    	cameraTrans = AffineTransform.getViewPointTransform(cameraPos, cameraRot, cameraUp);
				    	cameraTrans.rotateX((timeScene2 + 1) * (1536 / 2) );
						figureLayout.setViewTransform(cameraTrans);
				    	homerun.setLayout(figureLayout);
  			  		render.draw(homerun, cw/2, ch/2);
				   		render.paint(g);
					}
					if( totalScene1 == timeMaster)
						this.playSound(1); 
				}
		    	else if(totalScene1 + 10 <= timeMaster && timeMaster < totalScene1 + totalScene2) {
					if ( !platform.equals("D504i")) { 
						drawHrLogo(g);
					}
					else {
						controlCamera( 20, timeScene2,
									 512, 512,
									0,0,0,
									0,0,1000,
									1,1,0,
				    				1,1,0);

				    	homerun.setLayout(figureLayout);
  			  		render.draw(homerun, cw/2, ch/2);
				   		render.paint(g);
					}
					if(gameMode != MD_3OMAIN && consHr > 1)
						drawConsFont(g, consHr, cw/2 + 50, ch/2 +7);
					if(gameMode == MD_3OMAIN) {
						// The points popup moves 10 px right and 10 px up per frame for 4 frames,
						// then stays at cw/2+40, ch/2-20.
						if(timeMaster - totalScene1 - 10 < 4) {
							drawScoreFont(g, consHr, cw/2 +10*(timeMaster-totalScene1-10), 
								ch/2 + 20 -10*(timeMaster-totalScene1-10));
						}
						else
							drawScoreFont(g, consHr, cw/2 +40, ch/2 -20);
					}
				}
			} // HomeRun
			if(gap == MT_S_HIT || gap == MT_3_HIT || gap == MT_L_HIT ||
				gap == MT_R_HIT || gap == MT_C_HIT
				|| gap == MT_1_HIT || gap == MT_2_HIT
				|| gap == MT_R_FLY || gap == MT_C_FLY || gap == MT_L_FLY)	{
				// hide the ball when it is off screen
				if( (0 < batBallPosX-2) && (batBallPosX+2 < cw) ) {
					g.drawImage(ballSSImage, batBallPosX, batBallPosY, Graphics.TOP | Graphics.LEFT);
					g.drawImage(ballSImage, batBallPosX, batBallPosY-1, Graphics.TOP | Graphics.LEFT);
				}
				drawHitLogo(g);
				if(gameMode == MD_3OMAIN) {
					if(timeMaster - totalScene1 < 4) {
						// The hit popup rises 2 px per frame for 4 frames above the ball's end
						// point, then stays.
						drawScoreFont2(g, batBallEndX-8, batBallEndY-15-((timeMaster-totalScene1))*2);
					}
					else
						drawScoreFont2(g, batBallEndX-8, batBallEndY-15-6);
				}
				if(totalScene1 == timeMaster)
					this.playSound(0); // Hit...
			}
			if(gap == MT_R_FOUL || gap == MT_L_FOUL)	{
				g.drawImage(foulImage, (cw-48)/2, (ch-24)/2, Graphics.TOP | Graphics.LEFT);
				if(totalScene1 == timeMaster)
					this.playSound(7); // Flush...
			}
			// Scene-2 clock, driving the fireworks and logo cameras.
			if(pause==0) timeScene2++;
		}

		if(pause==1)
			drawFormString(g, "PAUSE", 1, 1, 4, 0);

		if(pause==0) timeMaster++;

		// Replay over: restore the 2D frame period and swing state and count the pitch as done, as
		// the main loops do after a strike.
		if(timeMaster >= totalScene1 + totalScene2) {
			wait = wait2d;
			batSwing = 0;
			batTime = 0;
			batCount = 0;
			batResX = 0;
			gameTime = 0;
			pitThrow = 0;
			ballCount++;

			if(gameMode == MD_10BMAIN)	{
				// Same end-of-game block as draw10BallMain, for a tenth pitch that was put in
				// play.
				if(ballCount > 10) {
					selCount = 0;
					totalBall += 10;
					totalHr += numHomerun;
					totalHit += numHit;
					if(totalConsHr < consHrMax)	totalConsHr = consHrMax;
					if(numHomerun==10)	{
						today10BallPft[gameLv]++;
						if(today10BallPft[gameLv] > self10BallPft[gameLv])	self10BallPft[gameLv] = today10BallPft[gameLv];
						if(gameLv==LV_SENIOR || gameLv==LV_PRO)				EN_MAJOR_10B = 1;
						if(gameLv==LV_PRO || gameLv==LV_MAJOR)				EN_HALL_10B = 1;
					}
					numPlay10Ball++;
					record10Ball();
					saveScore();

					playMode = MD_10BRESULT;
				}
				else {
					playMode = MD_10BMAIN;
				}
			}
			else if(gameMode == MD_3OMAIN)	{
				// Every third pitch adds the +2 penalty, as the main loop does for strikes.
				count3Ball++;
				if(count3Ball == 3) {
					penaltyPoint += 2;
					count3Ball = 0;
				}
				if(gap == MT_R_HR || gap == MT_C_HR || gap == MT_L_HR)	{
					// Homerun points are basePoint times the streak, doubled for centre, e.g.
					// basePoint 30, consHr 3, MT_C_HR gives 180.
					if(gap == MT_C_HR)	score3Out = score3Out + basePoint*2*consHr;
					else			score3Out = score3Out + basePoint*consHr;
				}
				else if(gap==MT_R_FOUL || gap==MT_L_FOUL)	{
					// A foul adds a strike only below two, so it never makes the third strike; any
					// other contact adds 1 point.
					if(strikeCount < 2)	strikeCount++;
				}
				else	score3Out++;

				// Play resumes at gameTime 0; outs are counted only in the main loop, where
				// strikes end at-bats.
				playMode = MD_3OMAIN;
			}
		}
		fillBorderLine(g);
	}

	/**
	 * Moves the batted ball from start to end over batBallSpeed frames (thousandths, as in
	 * calcPitBallPos) and lifts it on an arc: flies, homeruns and fouls use (800t - 20t^2)/max,
	 * peaking at t 20, e.g. max 100 gives 80 px; other hits use (20t - t^2)/(2*max), peaking at t
	 * 10. Height is forced to 1 when negative or after scene 1.
	 */
	public void calcBatBall(Graphics g) {

		batBallPosX = batBallStartX - (((batBallStartX*1000 - batBallEndX*1000) / batBallSpeed) * timeMaster) / 1000;
		batBallPosY = batBallStartY - (((batBallStartY*1000 - batBallEndY*1000) / batBallSpeed) * timeMaster) / 1000;
		if(gap == MT_R_HR || gap == MT_C_HR || gap == MT_L_HR
			|| gap == MT_R_FLY || gap == MT_C_FLY || gap == MT_L_FLY
			|| gap == MT_R_FOUL || gap == MT_L_FOUL)	
			batBallHeight = (-20*(timeMaster*timeMaster)*1000 + (800*timeMaster)*1000) / (batBallHeightMax*1000);
		else
			batBallHeight = (timeMaster*timeMaster*1000 + (-20*timeMaster)*1000) / (batBallHeightMax*(-20*100));
		if(batBallHeight < 0 || timeMaster > totalScene1) batBallHeight = 1;

		// shadow, hidden when off screen
		if( (0 < batBallPosX-2) && (batBallPosX+2 < cw) )
			g.drawImage(ballSSImage, batBallPosX, batBallPosY, Graphics.TOP | Graphics.LEFT);

		// The ball is hidden when its top leaves the screen or it is off either side; the large
		// image shows for the first 25 frames except on centre homeruns and ground hits.
		if( (batBallPosY-2-batBallHeight) > 0 ) {
			if( (0 < batBallPosX-2) && (batBallPosX+2 < cw) )
			{
				if(timeMaster < 25
					&& gap != MT_C_HR
					&& gap != MT_1_HIT && gap != MT_2_HIT
					&& gap != MT_S_HIT && gap != MT_3_HIT) 
					g.drawImage(ballLImage, batBallPosX, batBallPosY-batBallHeight, Graphics.TOP | Graphics.LEFT);
				else 
					g.drawImage(ballSImage, batBallPosX, batBallPosY-batBallHeight, Graphics.TOP | Graphics.LEFT);
			}
		}
	}

	//=================================================
	// draw Final Result
	//=================================================
	public void draw10BallResult( Graphics g ) {
		// Drawn every frame; the rating line, EV table entry numHomerun for the level played,
		// scrolls left from the right edge and restarts after 120 frames.
		canvasClear(g);

		canvas.setSoftLabel(SOFT_KEY_1, null);
		canvas.setSoftLabel(SOFT_KEY_2, "quit");

		g.drawImage(skyImage, 0, 0, Graphics.TOP | Graphics.LEFT);
		drawFormString( g, TXT_RES[0], 1, 1, 0, -65 );
		// A perfect game gets the PERFECT line; otherwise the hit count follows, with a space
		// before counts other than 10.
		if(numHomerun==10) {
			drawFormString( g, TXT_RES[1] + numHomerun + TXT_RES[5], 1, 1, -2, -50 );
			drawFormString( g, TXT_RES[6], 1, 1, 0, -35 );
		}
		else	{
			drawFormString( g, TXT_RES[1] + " " + numHomerun + TXT_RES[5], 1, 1, -2, -50 );

			if(numHit==10) {
				drawFormString( g,  TXT_RES[3] + numHit + TXT_RES[5], 1, 1, 4, -35 );
			}
			else
				drawFormString( g, TXT_RES[3] + " " + numHit + TXT_RES[5], 1, 1, 4, -35 );
		}
		
		int record_y	= ch/2 - dFont.getHeight()-3;

		g.setColor(BLACK);

		// The personal-best banner takes precedence; the day-best banner shows only when the
		// personal best was not beaten.
		if(newSelf10Ball==1) {
			int x = (cw - dFont.stringWidth(TXT_RES[9])) / 2;
			int y = record_y;
			g.setColor(BLACK);
			g.drawString(TXT_RES[9], x + 1, y + 1, Graphics.TOP | Graphics.LEFT);
			g.setColor(RED);
			g.drawString(TXT_RES[9], x, y, Graphics.TOP | Graphics.LEFT);
		}
		if(newToday10Ball==1 && newSelf10Ball==0)	{
			int x = (cw - dFont.stringWidth(TXT_RES[8])) / 2;
			int y = record_y;
			g.setColor(BLACK);
			g.drawString(TXT_RES[8], x + 1, y + 1, Graphics.TOP | Graphics.LEFT);
			g.setColor(RED);
			g.drawString(TXT_RES[8], x, y, Graphics.TOP | Graphics.LEFT);
		}

    		if ( platform.equals("SO504i") || platform.equals("N504i") || platform.equals("N504iS") || platform.equals("N504is") ) {
			tickerPosX = cw - tickerCount*6;
		}
		else {
			tickerPosX = cw - tickerCount*3;
		}
		if(tickerCount > 120) {
			tickerCount = 0;
		}

		// Ticker
 		if(gameLv == LV_LITTLE) 		drawFormString( g, EV_10B_LITTLE[numHomerun], 0, 0, tickerPosX, ch/2+1-4 );
		else if(gameLv == LV_SENIOR)	drawFormString( g, EV_10B_SENIOR[numHomerun], 0, 0, tickerPosX, ch/2+1-4 );
		else if(gameLv == LV_PRO)		drawFormString( g, EV_10B_PRO[numHomerun], 0, 0, tickerPosX, ch/2+1-4 );
		else if(gameLv == LV_MAJOR)		drawFormString( g, EV_10B_MAJOR[numHomerun], 0, 0, tickerPosX, ch/2+1-4 );
		else if(gameLv == LV_HALL)		drawFormString( g, EV_10B_HALL[numHomerun], 0, 0, tickerPosX, ch/2+1-4 );

		synchronized (menuList)
		{
			menuList.removeAllElements();
			menuList.addElement("retry");
			menuList.addElement("menu");
		}
		drawMenu(g, 2);

		tickerCount++;
	}

	/**
	 * Flags and stores a new personal or day best for the level played; only a strictly greater
	 * count counts, so matching a best sets neither flag.
	 */
	public void record10Ball() {
		if(numHomerun > self10Ball[gameLv])	newSelf10Ball = 1;
		if(newSelf10Ball == 1)	self10Ball[gameLv] = numHomerun;
		if(numHomerun > today10Ball[gameLv])	newToday10Ball = 1;
		if(newToday10Ball == 1)	today10Ball[gameLv] = numHomerun;
	}

	//=================================================
	// 3OUT
	//=================================================

	public void init3Out() {
		// Resets the 3-out game; basePoint, the homerun value, rises by 10 per level from 10 to
		// 50, and delayUnit is 1 at every level.
		gameMode = MD_3OMAIN;
		pitBallStartX = cw / 2 - 8;
		pitBallStartY = 0;
		if(gameLv == LV_LITTLE) 	 { displaySpeed = 100; basePoint = 10; }
		else if(gameLv == LV_SENIOR) { displaySpeed = 110; basePoint = 20; }
		else if(gameLv == LV_PRO) 	 { displaySpeed = 140; basePoint = 30; }
		else if(gameLv == LV_MAJOR)  { displaySpeed = 150; basePoint = 40; }
		else				 		 { displaySpeed = 160; basePoint = 50; }

		if(gameLv == LV_LITTLE)		{ ballSpeed = 8; delayUnit = 1; }
		else if(gameLv == LV_SENIOR)	{ ballSpeed = 7; delayUnit = 1; }
		else if(gameLv == LV_PRO)		{	ballSpeed = 7; delayUnit = 1; }
		else if(gameLv == LV_MAJOR)	{ ballSpeed = 5; delayUnit = 1; }
		else							{ ballSpeed = 5; delayUnit = 1; }
		newSelf3Out = 0;
		numHomerun = 0;
		numHit = 0;
		strikeCount = 0;
		outCount = 0;
		consHr = 0;
		consHrMax = 0;
		consStrike = 0;
		countHit = 0;
		count3Ball = 0;
		countHr = 0;
		countResetStrike = 0;

		score3Out = 0;
		penaltyPoint = 0;
		delayGuide = 0;

		ballCount = 1;
		beforeCource = 5;	// Next must be "strait"
		gameTime = 0;
		pitCount = 0;
		pitThrow = 0;
		batCount = 0;
		batTime = 0;
		batSwing = 0;

		newToday3Out = 0;
		rankFlg = 0;

		tickerCount = 0;
		pause=0;
	}
	/**
	 * Same pitch timeline as draw10BallMain, except that gameTime advances at the top of the
	 * frame, the guide waits delayGuide extra frames after release, penalties accumulate, and
	 * every pitch ending without contact is a strike; the game ends at 3 outs.
	 */
	public void draw3OutMain(Graphics g) {
		guideX = cw / 2 - 14;
		guideY = ch / 2;

		Lighting.backlightOn();

		if(gameTime==1&& ballCount==1)
			this.playSound(2);
		if(gameTime==1) 
			System.gc();
		// Incremented before the checks below, so on the first drawn frame they already see 1.
		if(pause==0) 
			gameTime++;

		if(pause==0)
			canvas.setSoftLabel(SOFT_KEY_2, "quit");
		if(pause==1){
			canvas.setSoftLabel(SOFT_KEY_1, "resume");
			canvas.setSoftLabel(SOFT_KEY_2, "menu");
		}
		else	if(pause==0 && pitThrow==0)
			canvas.setSoftLabel(SOFT_KEY_1, "pause");
		else	if(pitThrow==1)
			canvas.setSoftLabel(SOFT_KEY_1, null);

		canvasClear(g);
        g.drawImage(groundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
		// Count markers drawn only for actual strikes and outs, cut from column 0 of countImage,
		// while 10 ball always draws the column-9 tiles.
		if(strikeCount >= 1) {		// Strike
			drawImage2(g, countImage, 109, 93, 0, 0, 8, 8);
		}
		if(strikeCount == 2) {		// Strike
			drawImage2(g, countImage, 119, 93, 0, 0, 8, 8);
		}
		if(outCount >= 1) {		// Out
			drawImage2(g, countImage, 109, 104, 0, 9, 8, 8);
		}
		if(outCount == 2) {		// Out
			drawImage2(g, countImage, 119, 104, 0, 9, 8, 8);
		}

		drawPitThrow(g);
		if(stayTime < gameTime && gameTime <= stayTime+ballSpeed && pause==0) {
			if(gameTime == stayTime+1)
				this.playSound(3); // PITCH!!
			drawPitBall(g);
		}

		drawBatSwing(g);
		drawNumHomerun(g);
		drawScore3Out(g);

		if(pause==1)
			drawFormString(g, "PAUSE", 1, 1, 4, 0);

		if( gameTime < 15 && ballCount==1 ) {			// "PLAY BALL"
			drawPlayBall(g);
		}
		else if( gameTime < stayTime-4 && pause==0 ) {	// "BALL 1~10"
			drawBallCount(g);
		}

		// Every 10 penalty points hold the guide back one more frame for the rest of the game;
		// points past 10 are lost at the reset, e.g. 12 adds one frame and drops 2.
		if(penaltyPoint > 9) {
			delayGuide += delayUnit;
			penaltyPoint = 0;
		}
		if(pause==0) {
			// The zone box stays up through the delay, until stayTime+delayGuide.
			if((ballCount!=1 || gameTime>=30) && (gameTime <= stayTime+delayGuide)) {
				g.setColor(RED);
				g.drawRect(guideX, guideY, 36, 36);
			}
			// The guide starts only after the delay; with delayGuide of ballSpeed+2 or more it
			// never shows.
			if(stayTime+delayGuide < gameTime && gameTime < stayTime + ballSpeed + 3) {
				drawGuide(g);
			}
		}

		if(gameTime - stayTime == ballSpeed) {
			checkMeet2();
			// A strike adds 3 penalty points here; the strike itself is counted when the pitch
			// ends below.
			if(gap==MT_STRIKE) {
				consHr = 0;
				consStrike++;
				penaltyPoint += 3;
			}
			else if(gap==MT_R_HR || gap==MT_C_HR || gap==MT_L_HR)	{
				this.playSound(5); // Hit!
				setVibration(1);
				consHr++;
				if(consHrMax < consHr)	consHrMax = consHr;
				countHr++;
				consStrike = 0;
			}
			else if(gap==MT_1_HIT || gap==MT_2_HIT || gap==MT_S_HIT || gap==MT_3_HIT
					|| gap==MT_R_HIT || gap==MT_C_HIT || gap==MT_L_HIT
					|| gap==MT_R_FLY || gap==MT_C_FLY || gap==MT_L_FLY)	{
				this.playSound(9); // Hit!
				setVibration(1);
				consHr = 0;
				consStrike = 0;
				countHr = 0;
				penaltyPoint += 3;
				initReplay3();
				playMode = MD_REPLAY;
			}
			else if(gap==MT_R_FOUL || gap==MT_L_FOUL) {
				this.playSound(5); // Hit!
				setVibration(1);
				consHr = 0;
				penaltyPoint += 3;
				if (batCount == 1 || batCount == 5) {
					initReplay3();
					playMode = MD_REPLAY;
				}
			}
		}
		if( stayTime+ballSpeed < gameTime && (gameTime <= stayTime+ballSpeed+3)) {
			if(gap==MT_R_HR || gap==MT_C_HR || gap==MT_L_HR)	{
				pitBallPosY -= 20;
				if((MT_R_HR <= gap) && (gap < MT_C_HR)) pitBallPosX += 15;
				else if((MT_L_HR <= gap) && (gap < MT_L_HR+10))	pitBallPosX -= 15;
				drawPitBallImage(g);
			}
			else if(gap == MT_STRIKE) {
				drawPitBall(g);
			}
		}

		if(gameTime == stayTime+ballSpeed+2 && gap!=MT_STRIKE) {
			initReplay3();
			playMode = MD_REPLAY;
		}

		fillBorderLine(g);
			
		if(gameTime == stayTime+ballSpeed+3)		this.playSound(4); // Catch!!

		// At two strikes the pending strike is the third, so the out sound plays instead.
		if(gameTime == stayTime+ballSpeed+5)
		{
			if(strikeCount<2)		this.playSound(7);	// Flush...
			else					this.playSound(8);	//	OUT TO AIR.
		}

		// "STRIKE!"...
		if(gameTime > stayTime+ballSpeed+3 && gap > 2  && pause==0) {
			if(strikeCount <= 1){
				g.drawImage(bangStrImage, (cw) / 2 - 25, (ch) / 2 + 3, Graphics.TOP | Graphics.LEFT);
				drawFormString( g, "STRIKE!", 1, 1, 6, 7 );
			}
			else{
				g.drawImage(bangOutImage, (cw) / 2 - 25, (ch) / 2 + 3, Graphics.TOP | Graphics.LEFT);
				drawFormString( g, "OUT!", 1, 1, 6, 7 );
			}
		}

		// End of a pitch, reached only by strikes: counts the pitch, ends the streak, and turns a
		// third strike into an out.
		if( gameTime > stayTime+ballSpeed+20 ) {
			gameTime = 0;
			pitThrow = 0;
			batSwing = 0;
			batTime = 0;
			batResY = 0;
			ballCount++;
			count3Ball++;
			if(count3Ball == 3) {
				penaltyPoint += 2;
				count3Ball = 0;
			}
			consHr = 0;
			countHr = 0;
			if(score3Out<0)	score3Out = 0;

			// E.g. strikeCount 2 becomes 3, resets to 0, outCount rises by one and 10 penalty
			// points are added.
			strikeCount++;
			if(strikeCount > 2)	{
				strikeCount = 0;
				outCount++;
				penaltyPoint += 10;
			}

			// ballCount already points at the next pitch, so ballCount-1 pitches were thrown.
			if(outCount == 3) {		// 0UT!
				totalBall += ballCount-1;
				totalHr += numHomerun;
				totalHit += numHit;
				if(totalConsHr < consHrMax)	totalConsHr = consHrMax;
				numPlay3Out++;
				record3Out();
				recordTime = Calendar.getInstance().getTime().getTime() / 1000;
				saveScore();
				playMode = MD_3ORESULT;

				selCount = 0;
			}
		}

		wait = wait2d;
	}
	/**
	 * Score zero-padded to six digits and right-aligned at x 50, e.g. 180 shows as 000180.
	 */
	public void drawScore3Out(Graphics g) {
		g.setColor(BLACK);
		int x = 50;
		int y = ch/2 - 41 - 6 + 7;
		if(score3Out > 99999)
			g.drawString( score3Out+ "", x  - dFont.stringWidth(score3Out+ ""), y, Graphics.TOP | Graphics.LEFT);
		else if(score3Out > 9999)
			g.drawString( "0"+score3Out+ "", x  - dFont.stringWidth("0"+score3Out+ ""), y, Graphics.TOP | Graphics.LEFT);
		else if(score3Out > 999)
			g.drawString( "00"+score3Out+ "", x  - dFont.stringWidth("00"+score3Out+ ""), y, Graphics.TOP | Graphics.LEFT);
		else if(score3Out > 99)
			g.drawString( "000"+score3Out+ "", x  - dFont.stringWidth("000"+score3Out+ ""), y, Graphics.TOP | Graphics.LEFT);
		else if(score3Out > 9)
			g.drawString( "0000"+score3Out+ "", x  - dFont.stringWidth("0000"+score3Out+ ""), y, Graphics.TOP | Graphics.LEFT);
		else
			g.drawString( "00000"+score3Out+ "", x  - dFont.stringWidth("00000"+score3Out+ ""), y, Graphics.TOP | Graphics.LEFT);

		g.drawString( "SCORE", x  - 35, y-dFont.getHeight(), Graphics.TOP | Graphics.LEFT);
	}
	/**
	 * Result screen for 3 outs: best banners, totals, and a scrolling rating from b, contacts per
	 * 1000 pitches. It also sets unlock flags from b, but saveScore already ran when the game
	 * ended, so they are written at the next save.
	 */
	public void draw3OutResult( Graphics g ) {
		int b;
		canvasClear(g);

		canvas.setSoftLabel(SOFT_KEY_1, null);
		canvas.setSoftLabel(SOFT_KEY_2, "quit");

		g.drawImage(skyImage, 0, 0, Graphics.TOP | Graphics.LEFT);

		if(newSelf3Out==1) {
			int x = (cw - dFont.stringWidth(TXT_RES[9])) / 2;
			int y = ch/2 - dFont.getHeight()-3;
			g.setColor(BLACK);
			g.drawString(TXT_RES[9], x + 1, y + 1, Graphics.TOP | Graphics.LEFT);
			g.setColor(RED);
			g.drawString(TXT_RES[9], x, y, Graphics.TOP | Graphics.LEFT);
		}
		if(newToday3Out==1 && newSelf3Out==0)	{
			int x = (cw - dFont.stringWidth(TXT_RES[8])) / 2;
			int y = ch*1/2 + dFont.getHeight()-5;
			g.setColor(BLACK);
			g.drawString(TXT_RES[8], x + 1, y + 1, Graphics.TOP | Graphics.LEFT);
			g.setColor(RED);
			g.drawString(TXT_RES[8], x, y, Graphics.TOP | Graphics.LEFT);
		}

		drawFormString( g, TXT_RES[0], 1, 1, 0, -65 );
		drawFormString( g, TXT_RES[2] + numHomerun + TXT_RES[5] +" "+
							TXT_RES[4] + numHit + TXT_RES[5], 1, 1, 0, -50 );
		drawFormString( g, TXT_RES[7] + score3Out + "Point", 1, 1, 0, -35 );

    		if ( platform.equals("SO504i") || platform.equals("N504i") || platform.equals("N504iS") || platform.equals("N504is") ) {
			tickerPosX = cw - tickerCount*6;
		}
		else {
			tickerPosX = cw - tickerCount*3;
		}
		if(tickerCount > 120) {
			tickerCount = 0;
		}

		// Ticker: rating from hits per 1000 pitches
		if((numHomerun+numHit) == 0) b = 0;
		else b = (numHomerun+numHit)*1000/(ballCount-1);
		// E.g. 9 contacts in 11 pitches: 9000/11 = 818, which is at least 810, so rating 5.
		if(b >= 900)		eval3Out = 10;
		else if(b >=890) eval3Out = 9;
		else if(b >=880) eval3Out = 8;
		else if(b >=860) eval3Out = 7;
		else if(b >=840) eval3Out = 6;
		else if(b >=810) eval3Out = 5;
		else if(b >=770) eval3Out = 4;
		else if(b >=700) eval3Out = 3;
		else if(b >=600) eval3Out = 2;
		else if(b >=400) eval3Out = 1;
		else				eval3Out = 0;
		if(b >=860) EN_MAJOR_3O = 1;
		if(b >=920) EN_HALL_3O = 1;

		if(gameLv == LV_LITTLE) 	drawFormString( g, EV_3O_LITTLE[eval3Out], 0, 0, tickerPosX, ch/2+1 );
		else if(gameLv == LV_SENIOR)	drawFormString( g, EV_3O_SENIOR[eval3Out], 0, 0, tickerPosX, ch/2+1 );
		else if(gameLv == LV_PRO)	drawFormString( g, EV_3O_PRO[eval3Out], 0, 0, tickerPosX, ch/2+1 );
		else if(gameLv == LV_MAJOR)	drawFormString( g, EV_3O_MAJOR[eval3Out], 0, 0, tickerPosX, ch/2+1 );
		else if(gameLv == LV_HALL)	drawFormString( g, EV_3O_HALL[eval3Out], 0, 0, tickerPosX, ch/2+1 );

		synchronized (menuList)
		{
			menuList.removeAllElements();
			menuList.addElement("retry");
			menuList.addElement("menu");
		}
		drawMenu(g, 2);

		tickerCount++;
	}

	/**
	 * Same rule as record10Ball, for the 3-out score.
	 */
	public void record3Out() {
		if(score3Out > self3Out[gameLv])	newSelf3Out = 1;
		if(newSelf3Out == 1)	self3Out[gameLv] = score3Out;
		if(score3Out > today3Out[gameLv])	newToday3Out = 1;
		if(newToday3Out == 1)	today3Out[gameLv] = score3Out;
	}



	//=================================================
	// Record
	//=================================================
	public void drawRecordTotal(Graphics g) {
		// Career totals with batting and homerun averages in thousandths printed baseball style,
		// e.g. 45 contacts in 120 pitches gives 375, shown as .375; 1000 or more prints 1.000.
		canvasClear(g);

		canvas.setSoftLabel(SOFT_KEY_1, "back");
		canvas.setSoftLabel(SOFT_KEY_2, "quit");

		if(blink==false) { blink = true; g.setColor(WHITE); }
		else			  { blink = false; g.setColor(YELLOW); }

		drawFormString( g, "total career record", 1, 1, 0, -60 );

		int y = -45;
		int spacer = 12;
		int spacer1 = 8;
		int spacerValue = 5;

		drawFormString( g, "total pitching", 0, 1, 3, y );
		drawFormString( g, totalBall + "", 2, 1, -3, y );
		y+=spacer;
		drawFormString( g, "total base hit", 0, 1, 3, y );
		drawFormString( g, (totalHr+totalHit) + "", 2, 1, -3, y );
		y+=spacer;
		drawFormString( g, "total home run", 0, 1, 3, y );
		drawFormString( g, totalHr + "", 2, 1, -3, y );
		y+=spacer;
		drawFormString( g, "series of home run", 0, 1, 3, y );
		drawFormString( g, totalConsHr + "", 2, 1, -3, y );
		y+=spacer;
		g.setColor(WHITE);
		g.drawLine(3, ch/2+y + spacer1, cw-3, ch/2+y + spacer1);
		y+=spacerValue;
		int average = 0;
		if(totalBall == 0 || (totalHr+totalHit)==0) average = 0;
		else average= (totalHr+totalHit)*1000 / totalBall ;
		drawFormString( g, "total batting average", 0, 1, 3, y );
		if(average < 10)
			drawFormString( g, ".00" + average, 2, 1, -3, y );
		else if(average < 100)
			drawFormString( g, ".0" + average, 2, 1, -3, y );
		else if(average < 1000)
			drawFormString( g, "." + average, 2, 1, -3, y );
		else
			drawFormString( g, "1.000", 2, 1, -3, y );
		y+=spacer;
		int hr_average = 0;
		if(totalBall == 0 || totalHr ==0) hr_average = 0;
		else hr_average= totalHr*1000 / totalBall ;
		drawFormString( g, "home run average", 0, 1, 3, y );
		if(hr_average < 10)
			drawFormString( g, ".00" + hr_average, 2, 1, -3, y );
		else if(hr_average < 100)
			drawFormString( g, ".0" + hr_average, 2, 1, -3, y );
		else if(hr_average < 1000)
			drawFormString( g, "." + hr_average, 2, 1, -3, y );
		else
			drawFormString( g, "1.000", 2, 1, -3, y );
	}

	/**
	 * One row per level shown when either mode unlocked it; from the third level on each row's
	 * values go one spacer below its name. The 10-ball column shows the best homerun count below
	 * 10 and the perfect-game count once 10 was reached.
	 */
	public void drawSelfBest(Graphics g) {
		canvasClear(g);

		canvas.setSoftLabel(SOFT_KEY_1, "back");
		canvas.setSoftLabel(SOFT_KEY_2, "quit");

		if(blink==false) { blink = true; g.setColor(WHITE); }
		else			  { blink = false; g.setColor(YELLOW); }

		drawFormString( g, "best performance", 1, 1, 0, -60 );

		int c_x = -50;
		int l_x = -3;
		int y = -50;
		int spacer = 12;

		// Level
		drawFormString( g, "[10 pitch]", 2, 1, -50, y );
		drawFormString( g, "[3 outs]", 2, 1, -3, y );

		y = ch / 2 -50;
		for (int i = 0; i < 5; ++i) {
			y+=spacer;
			if(i < 3 || (i == 3 && (EN_MAJOR_10B == 1 || EN_MAJOR_3O == 1)) || (i == 4 && (EN_HALL_10B == 1 || EN_HALL_3O == 1))) {
				drawFormString( g, TXT_LV[i], 0, 0, 3, y);
			if(i > 1)	y+=spacer;
			if(i < 3 || (i == 3 && EN_MAJOR_10B == 1) || (i == 4 && EN_HALL_10B == 1))	{
				if(self10Ball[i] < 10)	drawFormString( g, self10Ball[i] + "", 2, 0, c_x, y);
				else					drawFormString( g, "" + self10BallPft[i] + "", 2, 0, c_x, y);
			}
			if(i < 3 || (i == 3 && EN_MAJOR_3O == 1) || (i == 4 && EN_HALL_3O == 1))	drawFormString( g, self3Out[i] + "", 2, 0, l_x, y);
			}
		}
	}

	/**
	 * Same layout as drawSelfBest, read from the day arrays.
	 */
	public void drawTodayBest(Graphics g) {
		canvasClear(g);

		canvas.setSoftLabel(SOFT_KEY_1, "back");
		canvas.setSoftLabel(SOFT_KEY_2, "quit");

		if(blink==false) { blink = true; g.setColor(WHITE); }
		else			  { blink = false; g.setColor(YELLOW); }

		drawFormString( g, "best of the day", 1, 1, 0, -60 );

		int c_x = -50;
		int l_x = -3;
		int y = -50;
		int spacer = 12;

		// Level
		drawFormString( g, "[10 pitch]", 2, 1, -50, y );
		drawFormString( g, "[3 outs]", 2, 1, -3, y );

		y = ch / 2 -50;
		for (int i = 0; i < 5; ++i) {
			y+=spacer;
			if(i < 3 || (i == 3 && (EN_MAJOR_10B == 1 || EN_MAJOR_3O == 1)) || (i == 4 && (EN_HALL_10B == 1 || EN_HALL_3O == 1))) {
			drawFormString( g, TXT_LV[i], 0, 0, 3, y);
			if(i > 1)	y+=spacer;
			if(i < 3 || (i == 3 && EN_MAJOR_10B == 1) || (i == 4 && EN_HALL_10B == 1))	{
				if(today10Ball[i] < 10)	drawFormString( g, "" + today10Ball[i], 2, 0, c_x, y);
				else					drawFormString( g, "" + today10BallPft[i], 2, 0, c_x, y);
			}
			if(i < 3 || (i == 3 && EN_MAJOR_3O == 1) || (i == 4 && EN_HALL_3O == 1))	drawFormString( g, today3Out[i] + "", 2, 0, l_x, y);
			}
		}
	}


   	//====================
   	// LCDUI
   	//====================
	static class MainCanvas extends Canvas {
		/**
		 * Canvas that paints the screen chosen by playMode and turns keys and soft-key commands
		 * into changes of the shared static state; owner is the MIDlet whose draw methods it
		 * calls.
		 */
		private final HRKINGA owner;

		MainCanvas(HRKINGA owner) {
			this.owner = owner;
			try {
				// Font and renderer are stored on owner; every draw method relies on dFont being
				// set here.
				owner.dFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
				owner.render = new Renderer();
				} catch (IllegalArgumentException e_argu) {}
		}

		/**
		 * Called by the run loop each frame; after a screen change it skips one repaint and resets
		 * selCount so the new menu starts at item 0.
		 */
		public void process(){
			if(change == 1)	{
				change = 0;
				selCount = 0;
			}
			else	this.repaint();	
		}

		/**
		 * Because the draw methods also advance game clocks, each repaint is one game step, so
		 * game speed follows the paint rate.
		 */
		public void paint(Graphics g){
			g.setFont(owner.dFont);
			switch (playMode) {
			case MD_TITLE:
				owner.drawTitle( g );
				break;
			case MD_DRAWSPCHECK:
				owner.drawSpCheck( g );
				break;
			case MD_READSP:
				owner.readSp( g );
				break;
			case MD_SELMENU:
				owner.drawSelMenu( g );
				break;
			case MD_OPTION:
				// Counts frames after vibration was enabled on the option screen and switches the
				// vibrator off once five have passed.
				if(vibCount < 5)  vibCount++;
				else  owner.setVibration(0);
				owner.drawOption( g );
				break;
			case MD_HELP_10B:
				owner.drawHelp( g );
				break;
			case MD_HELP_3O:
				owner.drawHelp( g );
				break;
			case MD_10BMENU:
				owner.draw10BallMenu( g );
				break;
			case MD_10BMAIN:
				owner.draw10BallMain( g );
				break;
			case MD_10BRESULT:
				owner.draw10BallResult( g );
				break;
			case MD_3OMENU:
				owner.draw3OutMenu( g );
				break;
			case MD_3OMAIN:
				owner.draw3OutMain( g );
				break;
			case MD_3ORESULT:
				owner.draw3OutResult( g );
				break;
			case MD_REPLAY:
				owner.drawReplay3( g );
				break;
			case MD_REC:
				owner.drawRecordMenu( g );
				break;
			case MD_RECTOTAL:
				owner.drawRecordTotal( g );
				break;
		        case MD_SELFBEST:
	               owner.drawSelfBest( g );
		          break;
		        case MD_TODAYBEST:
				owner.drawTodayBest( g );
				break;
			case MD_RETURNTITLE:
				owner.drawReturnTitle( g );
				break;
			case MD_TERMINATE:
				owner.drawAbortWindow( g );
				break;
			default :
				break;
			}
		}

		/**
		 * Soft key 1 is help, back, pause or resume depending on the screen; soft key 2 opens the
		 * quit dialog from menus, swaps the help game, confirms on the dialogs, or from a running
		 * game opens the pause dialog if paused and the quit dialog otherwise. Both are ignored
		 * while EN_KEY is false.
		 */
		protected void softkeyPressed(int keyCode) {
			if(keyCode == SOFT_KEY_1 && EN_KEY == true)	{
				switch (playMode) {
				case MD_CONNECT_ERR:
				case MD_SECURE_ERR:
					playMode = gameMode;
					break;
				case MD_SELMENU:
					playMode = MD_HELP_10B;
					page = 0;
					break;
				case MD_OPTION:
				case MD_HELP_10B:
				case MD_HELP_3O:
				case MD_10BMENU:
				case MD_3OMENU:
				case MD_REC:
					playMode = MD_SELMENU;
					change = 1;
					break;
				case MD_RECTOTAL:
				case MD_SELFBEST:
				case MD_TODAYBEST:
					playMode = MD_REC;
					change = 1;
					break;
				case MD_RETURNTITLE:
					playMode = beforeMode;
					change = 1;
					break;
				case MD_TERMINATE:
					playMode = beforeMode;
					change = 1;
					setSoftLabel(SOFT_KEY_1, null);
					break;
				case MD_10BMAIN:
				case MD_3OMAIN:
					// Resumes, or pauses only before release; during a pitch the key does nothing.
					if(pause==1){
						pause = 0;
						setSoftLabel(SOFT_KEY_2, "Quit");
						break;
					}
					if(pause==0 && pitThrow==0){
						pause = 1;
						setSoftLabel(SOFT_KEY_2, "Menu");
					}					
					break;
				case MD_REPLAY:
					if(pause==1){
						pause = 0;
						setSoftLabel(SOFT_KEY_2, "Quit");
						break;
					}
					// A replay can be paused on any frame.
					pause = 1;
					setSoftLabel(SOFT_KEY_2, "Menu");
					break;
				} //EO switch
			} //EO if SOFT_KEY1

			if(keyCode == SOFT_KEY_2 && EN_KEY == true)	{
				switch (playMode) {
				case MD_TITLE:
				case MD_CONNECT_ERR:
				case MD_SECURE_ERR:
				case MD_ATT_ERR:
				case MD_SELMENU:
				case MD_OPTION:
				case MD_10BMENU:
				case MD_3OMENU:
				case MD_RECTOTAL:
				case MD_SELFBEST:
				case MD_TODAYBEST:
				case MD_3ORESULT:
				case MD_10BRESULT:
				case MD_REC:
					beforeMode = playMode;
					playMode = MD_TERMINATE;
					change = 1;
					break;
				case MD_HELP_10B:
					playMode = MD_HELP_3O;
					page = 0;
					break;
				case MD_HELP_3O:
					playMode = MD_HELP_10B;
					page = 0;
					break;
				case MD_RETURNTITLE:

					wait = wait2d;
					playMode = MD_SELMENU;

					pause = 0;
					change = 1;
					setSoftLabel(SOFT_KEY_2, "Quit");
					break;
				case MD_TERMINATE:
					// Soft key 2 on the quit dialog ends the application.
					owner.endApplication();
					break;
				case MD_10BMAIN:
				case MD_3OMAIN:
					beforeMode = playMode;

					if(pause==1)		playMode = MD_RETURNTITLE;
					else			playMode = MD_TERMINATE;
					change = 1;
					break;
				case MD_REPLAY:
					beforeMode = playMode;
					
					if(pause==1)		playMode = MD_RETURNTITLE;
					else			playMode = MD_TERMINATE;
					change = 1;
					break;
				default :
					break;
				}
			}
		}

		/**
		 * Game screens pass each key to both handlers; menuProcessKey has no branch for them, so
		 * only playProcessKey acts there.
		 */
		protected void keyPressed(int e){
			switch( playMode ){
				case MD_TITLE:
				case MD_10BMENU:
				case MD_10BRESULT:
				case MD_3OMENU:
				case MD_3ORESULT:
				case MD_HELP_10B:
				case MD_HELP_3O:
				case MD_SELMENU:
				case MD_OPTION:
				case MD_REC:
				case MD_RETURNTITLE:
				case MD_TERMINATE:
					menuProcessKey(e);
					break;
				case MD_10BMAIN:
				case MD_3OMAIN:
					menuProcessKey(e);
					playProcessKey(e);
					break;
				default: break;
			}
		}

		/**
		 * Handles select and up/down per menu; bottom is the last index of the menu drawn on that
		 * screen, and up from top or down from bottom wraps around.
		 */
		public void menuProcessKey(int e){
			if(EN_KEY) {
				int top, bottom;
				switch (playMode) {
				case MD_TITLE:
					switch(e)	{
					case KEY_SELECT1:
					case KEY_SELECT:
						// Keys stay disabled through loading until drawSelMenu enables them, so
						// presses meanwhile are ignored.
						EN_KEY = false;
						beforeMode = playMode;
							playMode = MD_DRAWSPCHECK; // read sp;
						break;
					default:
						break;
					}
					break;
				case MD_SELMENU:
					top = 0;
					bottom = 3;
					switch(e)	{
					case KEY_SELECT1:
					case KEY_SELECT:
						beforeMode = playMode;
						if (selCount == 0){
							owner.playSound(11);
							playMode = MD_10BMENU;
							change = 1;
						}
						else if (selCount == 1)	{
							owner.playSound(11);
							playMode = MD_3OMENU;
							change = 1;
						}
						else if (selCount == 2)	{
							owner.playSound(11);
							playMode = MD_REC;
							change = 1;
						}
						else if (selCount == 3)	{
							owner.playSound(11);
							playMode = MD_OPTION;
							selCount = 0;
							change = 1;
						}
						break;
					case KEY_UP:
					case KEY_UP2:
						{
							if (selCount == top)		selCount = bottom;
							else	selCount--;
						}
						break;
					case KEY_DOWN:
					case KEY_DOWN2:
						{
							if (selCount == bottom)	selCount = top;
							else	selCount++;
						}
						break;
					}
					break;
				case MD_OPTION:
					switch(e)	{
					case KEY_SELECT1:
					// Select toggles the highlighted setting; the click plays after turning sound
					// on, so turning it off is silent.
					case KEY_SELECT:
						beforeMode = playMode;
						if (selCount == 0) // SOUND
						{
							if (EN_SOUND == false) 	{
								EN_SOUND = true; 
								owner.playSound(11);
							}
							else					EN_SOUND = false; 
						}
						else if (selCount == 1) //VIBRATION
						{
							owner.playSound(11);
							if (EN_VIBRATE == false) {
								EN_VIBRATE = true;
								vibCount = 0;
								// Buzz as feedback; paint switches it off after 5 frames through
								// vibCount.
								owner.setVibration(1);
							}
							else					EN_VIBRATE = false; 
						}
						break;
					case KEY_UP:
					case KEY_UP2:
					case KEY_DOWN:
					case KEY_DOWN2:
						if (platform.equals("N504i")  || platform.equals("N504iS")  || platform.equals("N504is") ) break;

						if (selCount == 1)			selCount = 0;
						else						selCount = 1;
					break;	
					}
					break;


// HELP:
				case MD_HELP_10B:
				case MD_HELP_3O:
					switch(e) {
						case KEY_LEFT:	case KEY_LEFT2:
							// Pages wrap both ways: 0..3 for 10 ball and 0..5 for 3 outs, matching
							// the help tables.
							if(page == 0)
								page = playMode == MD_HELP_10B ? 3 : 5;
							else
								page--;
							break;
						case KEY_RIGHT:	case KEY_RIGHT2:
							page = (page == (playMode == MD_HELP_10B ? 3 : 5)) ? 0 : page + 1;
							break;
					}
					break;
	
// 10BALLS:
				case MD_10BMENU:
					top = 0;
					// Last index grows with the unlocks, e.g. both flags set gives 4.
					bottom = 2+EN_MAJOR_10B+EN_HALL_10B;
					switch(e)	{
					case KEY_SELECT1:
					case KEY_SELECT:
						owner.playSound(11);
						beforeMode = playMode;
						if (selCount == 0)	{gameLv = LV_LITTLE;		playMode = MD_10BMAIN;	}
						else if (selCount == 1)	{gameLv = LV_SENIOR;		playMode = MD_10BMAIN;	}
						else if (selCount == 2)	{gameLv = LV_PRO;		playMode = MD_10BMAIN;	}
						else if (selCount == 3)	{gameLv = LV_MAJOR;		playMode = MD_10BMAIN;	}
						else if (selCount == 4)	{gameLv = LV_HALL;		playMode = MD_10BMAIN;	}
						// init10Ball reads gameLv, so it runs after the level is chosen.
						owner.init10Ball();
						break;
					case KEY_UP:
					case KEY_UP2:
						{
							if (selCount == top)		selCount = bottom;
							else	selCount--;
						}
						break;
					case KEY_DOWN:
					case KEY_DOWN2:
						{
							if (selCount == bottom)		selCount = top;
							else	selCount++;
						}
						break;
					}
					break;
				case MD_10BRESULT:
					top = 0;
					bottom = 1;
					switch(e)	{
					case KEY_SELECT1:
					case KEY_SELECT:
						owner.playSound(11);
						if (selCount == 0)	// Retry
						{
							owner.init10Ball();
							playMode = MD_10BMAIN;
							change = 1;
						}
						else 	// Menu
						{
							playMode = MD_SELMENU;
							change = 1;
						}
						break;
					case KEY_DOWN:
					case KEY_DOWN2:
						{
							if (selCount == bottom)		selCount = top;
							else	selCount++;
						}
						break;
					case KEY_UP:
					case KEY_UP2:
						{
							if (selCount == top)	selCount = bottom;
							else	selCount--;
						}
						break;
					}
					break;


// 3OUTS:
				case MD_3OMENU:
					top = 0;
					bottom = 2+EN_MAJOR_3O+EN_HALL_3O;
					switch(e)
					{
						case KEY_SELECT1:
						case KEY_SELECT:
							owner.playSound(11);
							beforeMode = playMode;
							if (selCount == 0)	{gameLv = LV_LITTLE;		playMode = MD_3OMAIN; }
							else if (selCount == 1)	{gameLv = LV_SENIOR;		playMode = MD_3OMAIN; }
							else if (selCount == 2)	{gameLv = LV_PRO;		playMode = MD_3OMAIN; }
							else if (selCount == 3)	{gameLv = LV_MAJOR;		playMode = MD_3OMAIN; }
							else if (selCount == 4)	{gameLv = LV_HALL;		playMode = MD_3OMAIN; }
							owner.init3Out();
							break;
						case KEY_UP:
						case KEY_UP2:
							{
								if (selCount == top)	selCount = bottom;
								else	selCount--;
							}
							break;
						case KEY_DOWN:
						case KEY_DOWN2:
							{
								if (selCount == bottom)		selCount = top;
								else	selCount++;
							}
							break;
					}
					break;
				case MD_3ORESULT:
					top = 0;

					// rankFlg is 0 after init3Out, so only retry (0) and menu (1) can be
					// highlighted.
					bottom = 1+rankFlg;

					switch(e)
					{
						case KEY_SELECT1:
						case KEY_SELECT:
							owner.playSound(11);
							if (selCount == 0) // RETRY
							{
								owner.init3Out();
								playMode = MD_3OMAIN;
								change = 1;
							}
							else if (selCount == 1)// MENU
							{
								playMode = MD_SELMENU;
								selCount = 0;
							}
							else
							{
								EN_KEY = false;

							}
							break;
					case KEY_UP:
					case KEY_UP2:
						{
							if (selCount == top)		selCount = bottom;
							else	selCount--;
						}
						break;

					case KEY_DOWN:
					case KEY_DOWN2:
						{
							if (selCount == bottom)		selCount = top;
							else	selCount++;
						}
						break;
						}
					break;


				case MD_TERMINATE:
					top = 0;
					bottom = 1;
					switch(e)	{
					case KEY_SELECT1:
					case KEY_SELECT:
						// Item 1 is quit and ends the application; item 0 goes back to beforeMode.
						if (selCount == 1)	owner.endApplication();// "YES"
						else // "NO"
						{
							playMode = beforeMode;//go last Scene
							change = 1;
							setSoftLabel(SOFT_KEY_1, null);
						}
						break;
					case KEY_DOWN:
					case KEY_DOWN2:
					case KEY_UP:
					case KEY_UP2:
						{
							if (selCount == top)	selCount = bottom;
							else	selCount = top;
						}
						break;
					}
					break;
				case MD_RETURNTITLE: 
					top = 0;
					bottom = 1;
					switch(e)	{
					case KEY_SELECT1:
					case KEY_SELECT:
						if (selCount == 1)	{// "YES"
							wait = wait2d;
							playMode = MD_SELMENU;

							pause = 0;
							change = 1;
						}
						else // "NO"
						{
							playMode = beforeMode;
							change = 1;
						}
						break;
					case KEY_DOWN:
					case KEY_DOWN2:
					case KEY_UP:
					case KEY_UP2:
						{
							if (selCount == top)	selCount = bottom;
							else	selCount = top;
						}
						break;
					}
					break;
				
				case MD_REC:
					top = 0;
					bottom = 2;
					switch(e)
					{
					case KEY_SELECT1:
					case KEY_SELECT:
						if (selCount == 0)	 playMode = MD_RECTOTAL;
						else if (selCount == 1) playMode = MD_SELFBEST;
						else if (selCount == 2) playMode = MD_TODAYBEST;
						change = 1;
						owner.playSound(11);
						break;
					case KEY_UP:
					case KEY_UP2:
						{
							if (selCount == top)		selCount = bottom;
							else	selCount--;
						}
						break;
					case KEY_DOWN:
					case KEY_DOWN2:
						{
							if (selCount == bottom)		selCount = top;
							else	selCount++;
						}
						break;
					}
					break;
				}
			}
		}

		public void playProcessKey(int e){
			if(EN_KEY) {
				switch (playMode) {
				case MD_10BMAIN:
				case MD_3OMAIN:
					// A swing starts only after release and when no swing is animating; it records
					// the cell and restarts batTime, which checkMeet2 reads at the contact frame.
					if(pitThrow == 1 && batSwing == 0) {
						switch(e) {
							case KEY_1:
								batKey = 1;
								batSwing = 1;
								batTime = 0;
								batCount = 0;
								break;
							case KEY_2:
								batKey = 2;
								batSwing = 1;
								batTime = 0;
								batCount = 0;
								break;
							case KEY_3:
								batKey = 3;
								batSwing = 1;
								batTime = 0;
								batCount = 0;
								break;
							case KEY_4:
								batKey = 4;
								batSwing = 1;
								batTime = 0;
								batCount = 0;
								break;
							case KEY_5:
								batKey = 5;
								batSwing = 1;
								batTime = 0;
								batCount = 0;
								break;
							case KEY_6:
								batKey = 6;
								batSwing = 1;
								batTime = 0;
								batCount = 0;
								break;
							case KEY_7:
								batKey = 7;
								batSwing = 1;
								batTime = 0;
								batCount = 0;
								break;
							case KEY_8:
								batKey = 8;
								batSwing = 1;
								batTime = 0;
								batCount = 0;
								break;
							case KEY_9:
								batKey = 9;
								batSwing = 1;
								batTime = 0;
								batCount = 0;
								break;
						}
					}
					break;
				default: break;
				}
			}
		}

		// setSoft
		void setSoftLabel(int key, String label) {
			// Null means an empty label; a Command is rebuilt only when the text changes, because
			// the draw methods call this every frame.
			if(label == null)	label = "";
			if(key == SOFT_KEY_1)	{
				if(!owner.cmd1Text.equals(label)) {
					owner.cmd1	= new Command(label,	Command.SCREEN, 1);
					owner.cmd1Text = label;
					this.replaceCommands();
				}
			}
			else if(key == SOFT_KEY_2)	{
				if(!owner.cmd2Text.equals(label)) {
					owner.cmd2	= new Command(label,	Command.SCREEN, 2);
					owner.cmd2Text = label;
					this.replaceCommands();
				}
			}
		}

		// replaces the previously shown commands with cmd1/cmd2
		private void replaceCommands() {
			// Removes the commands added last time, adds the current ones and remembers them for
			// the next swap and for startApp.
			if(owner.oldcmd1 != null)HRKINGA.canvas.removeCommand(owner.oldcmd1);if(owner.oldcmd2 != null)HRKINGA.canvas.removeCommand(owner.oldcmd2);
			if(owner.cmd1 != null)HRKINGA.canvas.addCommand(owner.cmd1);this.owner.oldcmd1 = owner.cmd1 ;
			if(owner.cmd2 != null)HRKINGA.canvas.addCommand(owner.cmd2);this.owner.oldcmd2 = owner.cmd2 ;
		}

	}

    // cmd1Text: label on soft key 1
    String cmd1Text = "";

    // cmd2Text: label on soft key 2
    String cmd2Text = "";

    /**
     * Commands currently on the canvas; replaceCommands removes these before adding new ones.
     */
    Command oldcmd1;
    Command oldcmd2;


	// Event Handler
	public void commandAction(Command c, Displayable d) {
		// Maps the chosen Command to its soft key by identity, so only the current cmd1 and cmd2
		// objects are recognised.
		if(c == cmd1) {
			canvas.softkeyPressed(SOFT_KEY_1);
		} else if(c == cmd2) {
			canvas.softkeyPressed(SOFT_KEY_2);
		}
	}	

		/**
		 * Draws the sizeX x sizeY tile at (imgX, imgY) of a sprite sheet at (posX, posY) by
		 * clipping to the target and shifting the whole image; the clip is then reset to the full
		 * cw x ch area, so callers need not restore it.
		 */
		void drawImage2(Graphics g, Image img, int posX, int posY, int imgX, int imgY, int sizeX, int sizeY) {
			g.setClip(posX ,posY ,sizeX ,sizeY); // out put position, range
			g.drawImage(img, posX - imgX, posY - imgY, Graphics.TOP | Graphics.LEFT);
			g.setClip(0,0,cw,ch);
	}
}
