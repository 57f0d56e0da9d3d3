/*
 * Shows servers as a single-selection table with no header and 40-pixel rows, fed by the server
 * list manager's events. Each event rebuilds the model through updateList. A refresh in progress
 * shows one LOADING placeholder row, a failed or empty refresh shows one EMPTY placeholder row,
 * and a non-empty result shows every server. One ServerCellRenderer draws and edits all cells.
 */
package ru.torverix.mlauncher.ui.servers;

import java.util.Collections;
import java.util.List;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;

import ru.torverix.mlauncher.managers.ServerList;
import ru.torverix.mlauncher.managers.ServerList.Server;
import ru.torverix.mlauncher.managers.ServerListManager;
import ru.torverix.mlauncher.managers.ServerListManagerListener;
import ru.torverix.mlauncher.ui.block.Blockable;
import ru.torverix.mlauncher.ui.swing.SimpleTableModel;

public class ServersList extends JTable implements Blockable, ServerListManagerListener {

	private static final long serialVersionUID = -2319628353507263951L;

	/**
	 * These must match ServerCellRenderer.LOADING and EMPTY, which is how the renderer recognises
	 * these placeholder records.
	 */
	private static final int LOADING = -1;
	private static final int EMPTY = -2;
	
    private final ServersPanel serversPanel;
    private int selectedServerID;

    public ServersList(ServersPanel pn) {
        super();

        serversPanel = pn;
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        ServerCellRenderer cellRenderer = new ServerCellRenderer(pn);
        // Registered for Object, so it serves as the fallback renderer and editor for any column
        // class.
        setDefaultRenderer(Object.class, cellRenderer);
        setDefaultEditor(Object.class, cellRenderer);

        setOpaque(false);
        setTableHeader(null);
        setRowHeight(40);

        selectedServerID = 0;
        
        setModel(new SimpleTableModel<ServerList.Server>());
        
    }

    void updateList(List<Server> list, int select) {
        if (select == 0 && selectedServerID > 0) select = selectedServerID;

        @SuppressWarnings("unchecked")
		SimpleTableModel<Server> listModel = (SimpleTableModel<Server>) getModel();

        // The model is cleared first, so each call replaces the rows rather than appending to
        // them.
        listModel.clear();

        // A null list means the data is still loading, while an empty list means nothing was
        // found.
        if (list == null)
        {
        	listModel.add(new ServerList.Server(LOADING));
		}
        else if (list.isEmpty())
        {
        	listModel.add(new ServerList.Server(EMPTY));
        }
        else
        {
        	listModel.addAll(list);
        }

    }
    
    @Override
	public void onServersRefreshing(ServerListManager sm) {
		this.updateList(null, 0);
	}

	@Override
	public void onServersRefreshingFailed(ServerListManager sm) {
		this.updateList(Collections.<Server>emptyList(), 0);
	}

	@Override
	public void onServersRefreshed(ServerListManager sm) {
		// A manager reporting zero servers is shown as the EMPTY placeholder rather than as an
		// empty table.
		if (sm.size() > 0)
		{
			this.updateList(sm.getList().getList(), 0);
		}
		else this.updateList(Collections.<Server>emptyList(), 0);
	}

    @Override
    public void block(Object reason) {
        // Disabling the table stops mouse and key input to it until unblock is called.
        setEnabled(false);
    }

    @Override
    public void unblock(Object reason) {
        setEnabled(true);
    }

}
