/*
 * Runs the launcher as main does, on a temporary folder holding a game directory, the two service
 * files and a settings file that points at them by file URL. It then drives the shown window
 * through its components. All tests share that window and its table, so each one first waits out
 * any refresh through rows or ids. Tests that toggle filters toggle them back, so the next test
 * sees all three servers.
 */
package ru.torverix.mlauncher.ui.servers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import net.minecraft.client.main.Main;
import ru.torverix.mlauncher.MLauncher;
import ru.torverix.mlauncher.managers.ServerList.Server;
import ru.torverix.mlauncher.ui.MLauncherFrame;
import ru.torverix.mlauncher.ui.loc.Localizable;
import ru.torverix.mlauncher.ui.login.LoginForm;
import ru.torverix.mlauncher.ui.swing.ExtendedToggleButton;
import ru.torverix.mlauncher.updater.Updater;
import ru.torverix.mlauncher.updater.UpdaterListener;

/**
 * Starts the launcher as its main does, on settings, services and a game folder of its own
 * (version 1.7.10 with the game's stand-in, 1.12.2 empty), and works its window as a user would.
 */
public class LauncherTest {

	/**
	 * write turns the single quotes into double ones. Server 1 has tag pvp and the installed
	 * 1.7.10. Server 2 has no tags and the empty 1.12.2. Server 3 has pvp, no address and the
	 * uninstalled 1.16.5.
	 */
	private static final String SERVERS = "{'servers':[{'id':1,'title':'One','version':'1.7.10','address':'localhost:25565','tags':['pvp']},"
			+ "{'id':2,'title':'Two','version':'1.12.2','address':'localhost:25566'},{'id':3,'title':'Three','version':'1.16.5','tags':['pvp']}]}";
	@ClassRule
	public static final TemporaryFolder temp = new TemporaryFolder();
	private static File dir;
	private static ServersList list;
	private static MLauncherFrame frame;

	@BeforeClass
	public static void start() throws Exception {
		dir = temp.getRoot();
		// The same path LoginForm builds: gamedir/versions/id/id.jar.
		File jar = new File(dir, "game/versions/1.7.10/1.7.10.jar");
		jar.getParentFile().mkdirs();
		// A folder without a jar still counts as installed, because VersionManager only checks for
		// directories.
		new File(dir, "game/versions/1.12.2").mkdirs();
		try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar))) {
			out.putNextEntry(new ZipEntry("net/minecraft/client/main/Main.class"));
			// Paths.get on the resource URI needs the class as a file on disk, not inside a jar.
			Files.copy(Paths.get(Main.class.getResource("Main.class").toURI()), out);
		}
		write("servers.json", SERVERS);
		// The tag none matches no server, which gives an empty result.
		write("updater.json", "{'tags':[{'name':'pvp','title':'PvP'},{'name':'none','title':'None'}],"
				+ "'versions':[{'name':'1.7.10','title':'1.7.10'},{'name':'1.12.2','title':'1.12.2'}]}");
		write("settings", "servers.url=" + url("servers.json") + "\nupdater.url=" + url("updater.json")
				+ "\nserverinfo.url=http://localhost/\ngamedir=" + new File(dir, "game"));
		MLauncher.main(new String[] { new File(dir, "settings").getPath() });
		frame = MLauncher.getInstance().getFrame();
		list = all(frame, ServersList.class).get(0);
	}

	@Test
	public void startShowsTheWindowWithInstalledVersionsAndServers() throws Exception {
		assertTrue(frame.isShowing());
		LoginForm form = frame.mp.defaultScene.loginForm;
		assertEquals("1.12.2 1.7.10", form.versions.getItemAt(0) + " " + form.versions.getItemAt(1));
		assertEquals(Arrays.asList(1, 2, 3), ids());
	}

	@Test
	public void refreshShowsLoadingThenNotFoundForAnEmptyOrMissingList() throws Exception {
		ids();
		write("servers.json", "{'servers':[]}");
		// asyncRefresh runs on the event dispatch thread, as it requires. Its onServersRefreshing
		// calls finish before it returns, so the loading text is expected at once.
		edt(new Runnable() {

			@Override
			public void run() {
				MLauncher.getInstance().getServerListManager().asyncRefresh();
				assertEquals(Localizable.get("servers.loading"), text());
			}
		});
		assertEquals(Arrays.asList(ServerCellRenderer.EMPTY), ids());
		// Without the file the fetch fails: pressing pvp starts a refresh that fails, which gives
		// the same EMPTY row but the not-found tip.
		new File(dir, "servers.json").delete();
		press("pvp");
		assertEquals(Arrays.asList(ServerCellRenderer.EMPTY), ids());
		assertEquals(Localizable.get("servers.notfound.tip"), text());
		write("servers.json", SERVERS);
		// Turning pvp off again restores the full list for the other tests.
		press("pvp");
		assertEquals(Arrays.asList(1, 2, 3), ids());
	}

	@Test
	public void tagAndVersionButtonsFilterTheList() throws Exception {
		ids();
		press("pvp");
		assertEquals(Arrays.asList(1, 3), ids());
		press("1.12.2");
		// pvp with 1.12.2: server 2 has that version but no tags, so nothing is left.
		assertEquals(Arrays.asList(ServerCellRenderer.EMPTY), ids());
		press("pvp");
		assertEquals(Arrays.asList(2), ids());
		press("1.7.10");
		// With pvp off, 1.7.10 takes the place of 1.12.2 and leaves server 1.
		assertEquals(Arrays.asList(1), ids());
		press("none");
		assertEquals(Arrays.asList(ServerCellRenderer.EMPTY), ids());
		press("none");
		press("1.7.10");
		assertEquals(Arrays.asList(1, 2, 3), ids());
	}

	@Test
	public void updaterReportsAnErrorWhenItsServiceFails() throws Exception {
		final List<String> events = new ArrayList<String>();
		// A fresh Updater on a file that is never written, so opening its stream throws.
		final Updater updater = new Updater(new URL(url("missing.json")));
		// A proxy records the name of each listener call; null is a valid result for these void
		// methods.
		updater.addListener((UpdaterListener) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { UpdaterListener.class }, new InvocationHandler() {

					@Override
					public Object invoke(Object proxy, Method method, Object[] args) {
						events.add(method.getName());
						return null;
					}
				}));
		updater.asyncRequest();
		// Polls up to 100 times at 50 ms, five seconds in all, for the two events.
		for (int i = 0; i < 100 && events.size() < 2; i++) Thread.sleep(50);
		assertEquals(Arrays.asList("onUpdaterRequesting", "onUpdaterRequestError"), events);
	}

	@Test
	public void playStartsTheServersGameAndBlocksTheListUntilItEnds() throws Exception {
		ids();
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		PrintStream out = System.out;
		// The game's output reaches System.out through LoginForm's reader thread. println looks up
		// System.out on each call, so the captured stream receives the output; autoflush writes
		// each line at once.
		System.setOut(new PrintStream(output, true));
		try {
			edt(new Runnable() {

				@Override
				public void run() {
					text();
					// A press and release near the right end of the first row, server 1. Before
					// the click returns, the version box must show 1.7.10 and the list must be
					// blocked.
					click(list, list.getWidth() - 15, 20);
					assertEquals("1.7.10", frame.mp.defaultScene.loginForm.versions.getSelectedItem().toString());
					assertFalse(list.isEnabled());
				}
			});
			// Waits up to ten seconds for the game process to end and the list to be unblocked.
			for (int i = 0; i < 200 && !list.isEnabled(); i++) Thread.sleep(50);
		} finally {
			System.setOut(out);
		}
		assertTrue(list.isEnabled());
		assertTrue(output.toString(), output.toString().contains("game 1.7.10 joining localhost:25565"));
	}

	@Test(expected = IllegalArgumentException.class)
	public void playRefusesAVersionThatIsNotInstalled() throws Exception {
		// Row 2 is server 3, whose version 1.16.5 has no folder.
		all(frame, ServersPanel.class).get(0).tryStartConnection(rows().get(2));
	}

	@Test
	public void startingAnEditReturns() {
		((ServerCellRenderer) list.getDefaultEditor(Object.class)).fireStartEditing();
	}

	@Test
	public void pressOnATitleOpensThatServersDetails() throws Exception {
		final List<Server> rows = rows();
		final List<Server> opened = new ArrayList<Server>();
		edt(new Runnable() {

			@Override
			public void run() {
				// The override records the server instead of opening its details.
				ServersPanel panel = new ServersPanel(frame.mp.defaultScene) {

					@Override
					public void openServerDetails(Server s) {
						opened.add(s);
					}
				};
				// A packed frame that is never shown gives the panel and table a size, so the
				// click coordinates fall on rows.
				JFrame window = new JFrame();
				window.add(panel);
				window.pack();
				ServersList table = all(panel, ServersList.class).get(0);
				table.updateList(rows, 0);
				// The press at y 45 is expected to land on the second row, server 2.
				click(table, 50, 45);
			}
		});
		assertEquals(Arrays.asList(rows.get(1)), opened);
	}

	private static void write(String name, String content) throws Exception {
		Files.write(new File(dir, name).toPath(), content.replace('\'', '"').getBytes("UTF-8"));
	}

	private static String url(String name) {
		return new File(dir, name).toURI().toString();
	}

	private static void edt(Runnable r) throws Exception {
		// invokeAndWait rethrows whatever the runnable throws as an InvocationTargetException, so
		// a failed assertion inside fails the test.
		SwingUtilities.invokeAndWait(r);
	}

	/** Presses the toggle button of that tag or version and waits for the list. */
	private static void press(final String tag) throws Exception {
		edt(new Runnable() {

			@Override
			public void run() {
				// Tag and version buttons are matched the same way, by getTag; each matching
				// button is clicked.
				for (ExtendedToggleButton button : all(frame, ExtendedToggleButton.class))
					if (tag.equals(button.getTag())) button.doClick();
			}
		});
	}

	/** Paints the first row, as the screen does, and gives its text where it is a placeholder. */
	private static String text() {
		Component row = list.prepareRenderer(list.getCellRenderer(0, 0), 0, 0);
		return row instanceof JLabel ? ((JLabel) row).getText() : null;
	}

	/** A press and release of the left button at x, y of the table. */
	private static void click(JTable table, int x, int y) {
		// dispatchEvent delivers synchronously, so the table's listeners have run when click
		// returns; callers run it on the event dispatch thread.
		for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED })
			table.dispatchEvent(new MouseEvent(table, id, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1));
	}

	/** The table's servers once the refresh in progress has ended. */
	private static List<Server> rows() throws Exception {
		final List<Server> rows = new ArrayList<Server>();
		// Sleeps 50 ms, then reads the model on the event dispatch thread. It repeats until a
		// first row exists that is not the LOADING placeholder, at most 200 times, ten seconds. A
		// list still loading after that is returned as it is.
		for (int i = 0; i < 200 && (rows.isEmpty() || rows.get(0).getId() == ServerCellRenderer.LOADING); i++) {
			Thread.sleep(50);
			rows.clear();
			edt(new Runnable() {

				@Override
				public void run() {
					for (int row = 0; row < list.getRowCount(); row++)
						rows.add((Server) list.getValueAt(row, 0));
				}
			});
		}
		return rows;
	}

	private static List<Integer> ids() throws Exception {
		List<Integer> ids = new ArrayList<Integer>();
		for (Server s : rows()) ids.add(s.getId());
		return ids;
	}

	private static <T> List<T> all(Container container, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Component item : container.getComponents()) {
			if (type.isInstance(item)) found.add(type.cast(item));
			// Searches depth-first, each container before its children, so get(0) is the first
			// match in tree order.
			if (item instanceof Container) found.addAll(all((Container) item, type));
		}
		return found;
	}
}
