/*
 * Draws one server row of the server table and doubles as that row's in-place editor. Each row has
 * an icon, a bold title with a smaller description under it, the player count and version on the
 * right, and a play button. setRecord copies every shown field from a server record into the
 * labels, so one panel can be reused for any row. The owning ServerCellRenderer creates the panel,
 * and the panel calls back into that renderer's ServersPanel when the title is clicked or the play
 * button is pressed.
 */
package ru.torverix.mlauncher.ui.servers;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SpringLayout;
import javax.swing.SwingConstants;

import ru.torverix.mlauncher.managers.ServerList;
import ru.torverix.mlauncher.ui.images.ImageCache;
import ru.torverix.mlauncher.ui.images.ImageIcon;
import ru.torverix.mlauncher.ui.swing.ImageButton;
import ru.torverix.mlauncher.ui.swing.extended.ExtendedButton;
import ru.torverix.mlauncher.ui.swing.extended.ExtendedLabel;
import ru.torverix.mlauncher.ui.swing.extended.ExtendedPanel;
import ru.torverix.mlauncher.ui.swing.extended.VPanel;

class CellPanel extends ExtendedPanel {

	/**
	 * Server last passed to setRecord, and null until then. The title click handler and getRecord
	 * both read it, so they act on whichever row was drawn into this panel most recently.
	 */
	private ServerList.Server record;
	final private ServerCellRenderer celleditor;
	private ExtendedLabel labelTitle;
	private ExtendedLabel labelDesc;
	private ExtendedLabel labelCounter;
	private ExtendedLabel labelVersion;
	private ExtendedLabel labelImage;
	/**
	 * A single icon instance is reused for every record that has its own image. setRecord replaces
	 * its image at 38 by 38 pixels rather than creating a new icon.
	 */
	private final ImageIcon serverIcon;
	private final ImageIcon defaultIcon;
	private final Color defaultColor = Color.WHITE;

	public CellPanel(ServerCellRenderer editor) {
		this.celleditor = editor;
		{
			SpringLayout layout = new SpringLayout();
			setLayout(layout);
			setOpaque(true);

			labelTitle = new ExtendedLabel();
			labelTitle.setFont(getFont().deriveFont(Font.BOLD));
			labelTitle.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			labelTitle.addMouseListener(new MouseAdapter() {

				@Override
				public void mousePressed(MouseEvent e) {
					// The record is read when the mouse is pressed, not when the listener is
					// built, so the click follows whatever row this panel shows at that moment.
					celleditor.getPanel().openServerDetails(record);
				}

			});
			labelDesc = new ExtendedLabel();
			labelDesc.setFont(getFont().deriveFont(10f));
			labelCounter = new ExtendedLabel();
			labelCounter.setForeground(Color.RED);
			labelImage = new ExtendedLabel();
			labelVersion = new ExtendedLabel();
			labelVersion.setForeground(Color.GRAY);
			labelVersion.setFont(getFont().deriveFont(Font.BOLD,14f));

			defaultIcon = ImageCache.getIcon("server-icon.png", 38, 38);
			serverIcon = new ImageIcon(null, 38, 38);
			labelImage.setIcon(defaultIcon);

			VPanel titlePanel = new VPanel();

			titlePanel.add(labelTitle);
			titlePanel.add(labelDesc);

			ExtendedButton btnPlay = new ImageButton("play.png");
			btnPlay.setVerticalAlignment(SwingConstants.CENTER);
			btnPlay.setPreferredSize(new Dimension(32, 32));
			btnPlay.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			btnPlay.setOpaque(false);
			btnPlay.setBorderPainted(false);
			btnPlay.addActionListener(new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent e) {
					// Editing is stopped first so the table leaves edit mode. The record is then
					// read back through getCellEditorValue, which returns the record held by the
					// editor panel.
					celleditor.fireStopEditing();

					ServerList.Server s = (ServerList.Server) celleditor.getCellEditorValue();
					celleditor.getPanel().tryStartConnection(s);
				}

			});

			VPanel countersPanel = new VPanel();

			labelVersion.setMaximumSize(new Dimension(100, 20));
			labelVersion.setHorizontalAlignment(SwingConstants.RIGHT);
			labelCounter.setHorizontalAlignment(SwingConstants.RIGHT);
			countersPanel.add(labelCounter);
			countersPanel.add(labelVersion);

			add(labelImage);
			add(titlePanel);
			add(countersPanel);
			add(btnPlay);

			// The image sits 2 pixels in from the left edge. The play button's right edge sits 2
			// pixels past the panel's right edge, and the button is centred vertically. The
			// counters end 10 pixels left of the button. The title block runs from 5 pixels right
			// of the image to 2 pixels past the counters' left edge.
			layout.putConstraint(SpringLayout.WEST, labelImage, 2, SpringLayout.WEST, this);
			layout.putConstraint(SpringLayout.EAST, btnPlay, 2, SpringLayout.EAST, this);
			layout.putConstraint(SpringLayout.VERTICAL_CENTER, btnPlay, 0, SpringLayout.VERTICAL_CENTER, this);
			layout.putConstraint(SpringLayout.EAST, countersPanel, -10, SpringLayout.WEST, btnPlay);
			layout.putConstraint(SpringLayout.WEST, titlePanel, 5, SpringLayout.EAST, labelImage);
			layout.putConstraint(SpringLayout.EAST, titlePanel, 2, SpringLayout.WEST, countersPanel);
		}
	}

	public void setRecord(ServerList.Server r) {
		this.record = r;

		labelTitle.setText(r.getTitle());
		labelDesc.setText(r.getDescription());
		labelDesc.setToolTipText(r.getDescription());
		// Shows players over capacity, so 12 players out of 100 give "12/100".
		labelCounter.setText(String.format("%d/%d", r.getPlayers(), r.getMaxPlayers()));
		labelVersion.setText(r.getVersion());
		// A record without its own colour falls back to white, so a reused panel never keeps the
		// previous row's background.
		setBackground(r.getColor() != null ? r.getColor() : defaultColor);

		// The else branch matters for reuse: without it, a record with no image would keep the
		// icon of the row drawn before it.
		if (r.hasImage())
		{
			serverIcon.setImage(r.getImage(), 38, 38);
			labelImage.setIcon(serverIcon);
		}
		else
		{
			labelImage.setIcon(defaultIcon);
		}

	}

	public ServerList.Server getRecord() {
		return record;
	}
}
