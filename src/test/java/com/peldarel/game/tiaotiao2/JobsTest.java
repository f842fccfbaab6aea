/*
 * Robolectric tests pinning down how the help and intro screens route a touch into the game, how
 * best scores and the help-seen flag are stored, and what the menu helpers build. Each test
 * launches activities through start, which always sends the Christmas level. Results are read from
 * the activity's shadow. The @Before step clears cached preferences so that the tests stay
 * independent of each other.
 */
package com.peldarel.game.tiaotiao2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;

import com.peldarel.game.tiaotiao2.game.GameActivity;
import com.peldarel.game.tiaotiao2.game.Level;
import com.smlon.tools.SMS;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class JobsTest {
	/**
	 * Application context shared by the tests for preferences, intents and menus.
	 */
	private final Context _context = RuntimeEnvironment.getApplication();

	/**
	 * Preference keeps its loaded preferences in a static field; nulling it by reflection makes
	 * each test reload them rather than reuse an earlier test's copy.
	 */
	@Before
	public void forgetCachedPreferences() throws Exception {
		Field field = Preference.class.getDeclaredField("_preferences");
		field.setAccessible(true);
		field.set(null, null);
	}

	/**
	 * ModeA is added only when asked, so tests can check that it is absent rather than false.
	 * setup() runs the activity through create, start and resume before returning it.
	 */
	private <T extends Activity> T start(Class<T> type, boolean forward, boolean modeA) {
		Intent intent = new Intent(_context, type).putExtra("forward_to_game", forward).putExtra("game_mode", Level.Christmas);
		return Robolectric.buildActivity(type, modeA ? intent.putExtra("ModeA", true) : intent).setup().get();
	}

	/**
	 * Sends one down event at the origin and returns the intent the activity then started, or null
	 * if it started none.
	 */
	private static Intent touch(Activity activity) {
		activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		return shadowOf(activity).getNextStartedActivity();
	}

	/**
	 * Gives the drawable resource the helpbg view's background was built from, which lets tests
	 * tell the intro1 and intro2 screens apart.
	 */
	private static int background(Activity activity) {
		return shadowOf(activity.findViewById(R.id.helpbg).getBackground()).getCreatedFromResId();
	}

	/**
	 * With forward set, a touch on help passes both flags and the level on to the intro screen and
	 * finishes help.
	 */
	@Test
	public void helpForwardsModeAndLevelToIntroOnTouch() {
		HelpActivity help = start(HelpActivity.class, true, true);
		Intent intent = touch(help);
		assertEquals(IntroActivity.class.getName(), intent.getComponent().getClassName());
		assertTrue(intent.getBooleanExtra("forward_to_game", false));
		assertTrue(intent.getBooleanExtra("ModeA", false));
		assertEquals(Level.Christmas, intent.getSerializableExtra("game_mode"));
		assertTrue(help.isFinishing());
	}

	/**
	 * Without forward, a touch only finishes. Back finishes without starting anything even when
	 * forward is set, and reports the key as handled.
	 */
	@Test
	public void helpWithoutForwardOrOnBackOnlyCloses() {
		HelpActivity help = start(HelpActivity.class, false, true);
		assertNull(touch(help));
		assertTrue(help.isFinishing());
		help = start(HelpActivity.class, true, true);
		assertTrue(help.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertNull(shadowOf(help).getNextStartedActivity());
		assertTrue(help.isFinishing());
	}

	/**
	 * Opening the intro also marks help as seen. Mode A skips payment and does not pass ModeA on;
	 * the game then keeps the level taken from game_mode.
	 */
	@Test
	public void introInModeAStartsGameWithLevelWhichTakesIt() throws Exception {
		IntroActivity intro = start(IntroActivity.class, true, true);
		assertTrue(Preference.isHelpShowed(_context));
		assertEquals(R.drawable.intro1, background(intro));
		Intent intent = touch(intro);
		assertEquals(GameActivity.class.getName(), intent.getComponent().getClassName());
		assertFalse(intent.hasExtra("ModeA"));
		assertTrue(intro.isFinishing());
		GameActivity game = Robolectric.buildActivity(GameActivity.class, intent).setup().get();
		Field level = GameActivity.class.getDeclaredField("_level");
		level.setAccessible(true);
		assertEquals(Level.Christmas, level.get(game));
	}

	/**
	 * Without mode A the intro shows intro2. A touch shows the payment prompt and starts nothing
	 * until the "SMS" preference "ALPHA" is true.
	 */
	@Test
	public void classicIntroAsksForPaymentUntilPaid() {
		IntroActivity intro = start(IntroActivity.class, true, false);
		assertEquals(R.drawable.intro2, background(intro));
		assertNull(touch(intro));
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(prompt.isShowing());
		assertEquals(SMS.TXT_TIP, shadowOf(prompt).getMessage().toString());
		assertFalse(intro.isFinishing());

		// commit() writes synchronously, so the very next touch already sees the payment.
		_context.getSharedPreferences("SMS", Context.MODE_PRIVATE).edit().putBoolean("ALPHA", true).commit();
		assertEquals(GameActivity.class.getName(), touch(intro).getComponent().getClassName());
		assertTrue(intro.isFinishing());
	}

	/**
	 * Outside mode A each level keeps its own best. In mode A one value serves every level, so 9
	 * stored under City reads back under Christmas. Reading with a null level gives 0, not the 11
	 * set with null.
	 */
	@Test
	public void bestScoresAreKeptPerLevelAndOneForModeA() {
		assertEquals(0, Preference.getBest(_context, Level.City, false));
		Preference.setBest(_context, 5, Level.City, false);
		Preference.setBest(_context, 7, Level.Christmas, false);
		Preference.setBest(_context, 9, Level.City, true);
		Preference.setBest(_context, 11, null, false);
		assertEquals(5, Preference.getBest(_context, Level.City, false));
		assertEquals(7, Preference.getBest(_context, Level.Christmas, false));
		assertEquals(9, Preference.getBest(_context, Level.Christmas, true));
		assertEquals(0, Preference.getBest(_context, null, false));
	}

	/**
	 * Merely opening the help screen sets the help-seen flag, even without forward.
	 */
	@Test
	public void helpIsMarkedSeenWhenHelpOpens() {
		assertFalse(Preference.isHelpShowed(_context));
		start(HelpActivity.class, false, false);
		assertTrue(Preference.isHelpShowed(_context));
	}

	/**
	 * On an empty menu the resource overload returns an item with id -1, titled with the
	 * resource's text; the next add, with one item present, gets id 0.
	 */
	@Test
	public void menuItemsTakeTitlesAndIdsFromTheMenu() {
		Menu menu = new RoboMenu(_context);
		assertEquals(-1, MenuUtil.addMenu(menu, R.string.app_name, _context).getItemId());
		assertEquals(_context.getText(R.string.app_name), menu.getItem(0).getTitle());
		assertEquals(0, MenuUtil.addMenu(menu, "more").getItemId());
	}

	/**
	 * more opens a market search for the publisher, and commentThis opens a search for the game's
	 * title.
	 */
	@Test
	public void marketLinksOpenMarketSearches() {
		HelpActivity activity = start(HelpActivity.class, false, false);
		MenuUtil.more(activity);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://search?q=pub:\"Sample Games\"", intent.getDataString());
		MenuUtil.commentThis(activity);
		assertEquals("market://search?q=\"TiaoTiao 2\"", shadowOf(activity).getNextStartedActivity().getDataString());
	}
}
