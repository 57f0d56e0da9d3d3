/*
 * Builds the server browser screen. The scrollable server table sits in the centre, a row of
 * version filter buttons across the top and a column of tag filter buttons on the right. The table
 * is subscribed to the server list manager, and the panel subscribes itself to the updater; when
 * the updater reports tags or server versions, the matching button group is filled. Pressing a
 * filter button stores the filter in the manager and starts an asynchronous refresh, and the
 * results reach the table through the manager's listener. The panel also carries out the two row
 * actions: joining a server and opening its info page.
 */
package ru.torverix.mlauncher.ui.servers;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.BoxLayout;

import net.minecraft.launcher.updater.VersionSyncInfo;

import ru.torverix.mlauncher.MLauncher;
import ru.torverix.mlauncher.managers.ServerList;
import ru.torverix.mlauncher.managers.ServerListManager;
import ru.torverix.mlauncher.managers.ServerVersionList;
import ru.torverix.mlauncher.managers.TagList;
import ru.torverix.mlauncher.managers.VersionManager;
import ru.torverix.mlauncher.ui.center.CenterPanel;
import ru.torverix.mlauncher.ui.login.LoginForm;
import ru.torverix.mlauncher.ui.scenes.DefaultScene;
import ru.torverix.mlauncher.ui.swing.ExtendedToggleButton;
import ru.torverix.mlauncher.ui.swing.ScrollPane;
import ru.torverix.mlauncher.ui.swing.extended.BorderPanel;
import ru.torverix.mlauncher.ui.swing.extended.ExtendedPanel;
import ru.torverix.mlauncher.ui.swing.extended.VPanel;
import ru.torverix.mlauncher.updater.AdParser;
import ru.torverix.mlauncher.updater.Update;
import ru.torverix.mlauncher.updater.Updater;
import ru.torverix.mlauncher.updater.UpdaterListener;
import ru.torverix.util.OS;

public class ServersPanel extends CenterPanel implements UpdaterListener {

    private final DefaultScene scene;
    private final ServersList mainList;
	final private ServerListManager manager;
	private final ExtendedPanel tagsButtons;
	private final ExtendedPanel versionButtons;

    public ServersPanel(DefaultScene scene) {
        super();
        this.scene = scene;

        mainList = new ServersList(this);
        manager = MLauncher.getInstance().getServerListManager();

        // The table receives loading, failure and result events directly from the manager.
        manager.addListener(mainList);

        BorderPanel panel = new BorderPanel(0, 5);

        VPanel spanel = new VPanel();
        spanel.add(new ScrollPane(mainList, ScrollPane.ScrollBarPolicy.AS_NEEDED, ScrollPane.ScrollBarPolicy.NEVER));
        // The 70-pixel bottom inset keeps empty space below the list.
        spanel.setInsets(0, 0, 70, 0);

        panel.setCenter(spanel);
        
        tagsButtons = new VPanel();
        tagsButtons.setInsets(0, 20, 0, 0);
        
        versionButtons = new ExtendedPanel();
        versionButtons.setLayout(new BoxLayout(versionButtons, BoxLayout.LINE_AXIS));

        // Both button groups stay empty until the updater calls onTagsFound or
        // onServerVersionsFound.
        MLauncher.getInstance().getUpdater().addListener(this);
        
        panel.setEast(tagsButtons);
        panel.setNorth(versionButtons);

        add(panel);
    }

	/**
	 * Deselects every toggle button in target except the given one, which gives the group
	 * radio-like behaviour. Components that are not toggle buttons are skipped.
	 */
	private void uncheckToggleButtons(ExtendedPanel target, ExtendedToggleButton except) {
		for (Component item : target.getComponents()) {
			if (item instanceof ExtendedToggleButton)
			{
				ExtendedToggleButton btn = (ExtendedToggleButton) item;
				if (!btn.equals(except)) btn.setSelected(false);
			}	
		}
	}
	
	/**
	 * Returns the first toggle button whose tag is the same reference as tag, or null if there is
	 * none. Passing null finds the default button, which is the only one created with a null tag.
	 */
	private ExtendedToggleButton seachButtonByTag(ExtendedPanel target, Object tag)
	{
		for (Component item : target.getComponents()) {
			if (item instanceof ExtendedToggleButton)
			{
				ExtendedToggleButton btn = (ExtendedToggleButton) item;
				if (btn.getTag() == tag) return btn;
			}	
		}
		return null;
	}
	
	@Override
	public void onUpdaterRequesting(Updater u) {
		
	}

	@Override
	public void onUpdaterRequestError(Updater u) {
		
		
	}

	@Override
	public void onUpdateFound(Update upd) {
		
		
	}

	@Override
	public void onUpdaterNotFoundUpdate(Updater u) {
		
		
	}

	@Override
	public void onAdFound(Updater u, AdParser.AdMap adMap) {
		
		
	}
	
	@Override
	public void onTagsFound(Updater u, TagList tags) {
		
		 
		 updateTagsPanel(tags);
	}


	private void updateVersionsPanel(ServerVersionList versions) {
		// Shared by every version button. Selecting a button deselects the rest and filters by
		// that button's tag. Deselecting the current button reselects the default one and clears
		// the filter, so one button stays selected.
		ActionListener actionVersionClick = new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				ExtendedToggleButton abstractButton = (ExtendedToggleButton) e.getSource();
				
				boolean selected = abstractButton.getModel().isSelected();
				
				if (selected) {
                    // Пользователь поменял текущий ярлычок: снимаем выделение с остальных
                    manager.setFilterVersion(null);
                    uncheckToggleButtons(versionButtons, abstractButton);
                    filterVersion(abstractButton.getTag());
                } else {
                	ExtendedToggleButton defBtn = seachButtonByTag(versionButtons, null);
                	if (defBtn!=null) defBtn.setSelected(true);
                	filterVersion(null);
                }
			}
		};
		
    	Cursor cursor = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);

    	// Default button with a null tag, selected at the start. Clicking it passes null to
    	// filterVersion, which clears the version filter.
    	ExtendedToggleButton btn = new ExtendedToggleButton("\u0412\u0441\u0435 \u0432\u0435\u0440\u0441\u0438\u0438", null);
        btn.addActionListener(actionVersionClick);
        btn.setCursor(cursor);
        btn.setSelected(true);
        versionButtons.add(btn);
        
		// Each version button shows the version title and carries the version name as the tag
		// passed to the filter.
		for (ServerVersionList.ServerVersion version: versions.getList()) {
			
			ExtendedToggleButton btnToggle = new ExtendedToggleButton(version.getTitle(), version.getName());
			btnToggle.setCursor(cursor);
			
			versionButtons.add(btnToggle);
			
			btnToggle.addActionListener(actionVersionClick);
		}
		// Revalidating lets the layout pick up buttons added after the panel was shown.
		versionButtons.revalidate();
	}

    private void updateTagsPanel(TagList tags) {
    	
    	// Old tag buttons are removed first. With no tags, the column stays empty and does not
    	// even get the default button.
    	tagsButtons.removeAll();
    	
    	if(tags.isEmpty()) return;
    	
    	// Works like the version action: the selected tag button alone stays checked, and
    	// deselecting it falls back to the default button with no tag filter.
    	ActionListener actionTagClick = new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				ExtendedToggleButton abstractButton = (ExtendedToggleButton) e.getSource();
				
				boolean selected = abstractButton.getModel().isSelected();
				
				if (selected) {
                    // Пользователь поменял текущий ярлычок: снимаем выделение с остальных
                    manager.setFilterTag(null);
                    uncheckToggleButtons(tagsButtons, abstractButton);
                    filterTag(abstractButton.getTag());
                } else {
                	ExtendedToggleButton defBtn = seachButtonByTag(tagsButtons, null);
                	if (defBtn!=null) defBtn.setSelected(true);
                	filterTag(null);
                }
			}
		};
		
    	// i counts the tag buttons added. The check runs before each add, so at most 21 tags
    	// appear (i from 0 to 20), plus the default button.
    	int i=0;
    	// Caps each button at 100 by 20 pixels within the vertical column.
    	Dimension dim = new Dimension(100, 20);    	
    	Cursor cursor = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);

    	ExtendedToggleButton btn = new ExtendedToggleButton("\u041b\u0443\u0447\u0448\u0435\u0435", null);
        btn.setMaximumSize(dim);
        btn.addActionListener(actionTagClick);
        btn.setCursor(cursor);
        btn.setSelected(true);
        tagsButtons.add(btn);
        
		for (TagList.Tag tag: tags.getList()) {
			if (i>20) break;
			
			ExtendedToggleButton btnToggle = new ExtendedToggleButton(tag.getTitle(), tag.getName());
			btnToggle.setCursor(cursor);
			btnToggle.setMaximumSize(dim);
			tagsButtons.add(btnToggle);
			
			btnToggle.addActionListener(actionTagClick);
			i++;
		}
		tagsButtons.revalidate();
	}


    /**
     * Each filter change starts a fresh asynchronous load. Through the manager's events, the table
     * shows LOADING first and then the filtered result.
     */
    protected void filterTag(String tag) {
    	manager.setFilterTag(tag);
    	manager.asyncRefresh();
	}
    
    private void filterVersion(String version) {
    	manager.setFilterVersion(version);
    	manager.asyncRefresh();
	}

	public void tryStartConnection(ServerList.Server s) {
        VersionManager vm = MLauncher.getInstance().getVersionManager();
        // The server's version must be known to the version manager. Otherwise
        // IllegalArgumentException is thrown before the login form is touched.
        VersionSyncInfo versionSync = vm.getVersionSyncInfo(s.getVersion());

        if (versionSync == null) throw new IllegalArgumentException("cannot find version: " + s.getVersion());

        LoginForm lf = MLauncher.getInstance().getFrame().mp.defaultScene.loginForm;

        // Selects the version in the login form, then checks that the selection took; a mismatch
        // throws RuntimeException.
        lf.versions.setSelectedValue(versionSync);
        if (!versionSync.equals(lf.versions.getSelectedItem())) throw new RuntimeException("cannot select version: " + versionSync);

        // A server with no address also throws, so startLauncher is only reached with a selected
        // version and a known address.
        if (s.getAddress() == null) throw new RuntimeException("address ot defined: " + versionSync);
        
        lf.startLauncher(s);
    }

    public void openServerDetails(ServerList.Server s) {
        // Only positive ids open a page, so the LOADING (-1) and EMPTY (-2) placeholders and id 0
        // do nothing. The URL is the info base followed by the id in decimal, so id 42 appends
        // "42".
        if (s.getId() > 0) {
            String serverPage = MLauncher.getServerInfoURL();
            try {
                OS.openLink(new URL(serverPage + String.format("%d", s.getId())));
            } catch (MalformedURLException e) {
                // A malformed base URL is rethrown as an unchecked exception.
                throw new RuntimeException(e);
            }
        }
    }

	@Override
	public void onServerVersionsFound(Updater updater, ServerVersionList versions) {
		updateVersionsPanel(versions);
		
	}


}
