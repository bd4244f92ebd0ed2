package com.quarivan.pado.ui.swing.pado.gemfire.admin;

import com.quarivan.pado.ui.swing.beans.TableSorter;
import com.quarivan.services.IPreferenceManager;
import com.quarivan.services.IServiceNames;
import com.quarivan.services.NamingService;
import com.quarivan.ui.swing.table.ArrayTableModel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

/**
 * A panel that gives a JTable a right-click and keyboard menu for row editing: insert, cut, copy,
 * paste, move, clear and delete. It works on the ArrayTableModel behind the table, and the cut and
 * delete paths keep the row count constant.
 */
public class PopupPanel extends JPanel 
{
	static final long serialVersionUID = 1001L;

	private boolean popupMenuEnabled = true;
	private boolean popupEnabled = true;
	
	protected JTable popupTable;
	protected ArrayTableModel popupTableModel;
	protected Object clipBoardTableData[][];
	
	protected JPopupMenu popupMenu = new JPopupMenu();
	private JMenuItem cutMenuItem = new JMenuItem();
	private JMenuItem copyMenuItem = new JMenuItem();
	private JMenuItem pasteMenuItem = new JMenuItem();
	private JMenuItem moveUpMenuItem = new JMenuItem();
	private JMenuItem moveDownMenuItem = new JMenuItem();
	private JMenuItem deleteMenuItem = new JMenuItem();
	private JMenuItem insertMenuItem = new JMenuItem();
	private JMenuItem addMenuItem = new JMenuItem();
	private JMenuItem clearMenuItem = new JMenuItem();
	
	public PopupPanel()
	{
		// Any exception from the init steps is printed, and the panel is still constructed.
		try {
			preInit();
			jbInit();
			postInit();
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}

	private void preInit()
	{
		initImages();
	}

	private void postInit()
	{
		try {
			InitialContext initial = NamingService.getInitialContext();
			initial.lookup(IServiceNames.SVC_PREFERENCE_MANAGER);
			
		} catch (NamingException ex) {
		}		
	}

	private void jbInit() throws Exception 
	{
		cutMenuItem.setMnemonic('T');
		cutMenuItem.setText("Cut");
		cutMenuItem.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				cutMenuItem_actionPerformed(e);
			}
		});
		copyMenuItem.setMnemonic('C');
		copyMenuItem.setText("Copy");
		copyMenuItem.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				copyMenuItem_actionPerformed(e);
			}
		});
		pasteMenuItem.setMnemonic('P');
		pasteMenuItem.setText("Paste");
		pasteMenuItem.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				pasteMenuItem_actionPerformed(e);
			}
		});
		moveUpMenuItem.setMnemonic('U');
		moveUpMenuItem.setText("Move Up");
		moveUpMenuItem.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				moveUpMenuItem_actionPerformed(e);
			}
		});
		moveDownMenuItem.setMnemonic('N');
		moveDownMenuItem.setText("Move Down");
		moveDownMenuItem.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				moveDownMenuItem_actionPerformed(e);
			}
		});
		deleteMenuItem.setMnemonic('D');
		deleteMenuItem.setText("Delete");
		deleteMenuItem.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				deleteMenuItem_actionPerformed(e);
			}
		});
		insertMenuItem.setToolTipText("");
		insertMenuItem.setMnemonic('I');
		insertMenuItem.setText("Insert Above");
		insertMenuItem.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				insertMenuItem_actionPerformed(e);
			}
		});
		addMenuItem.setMnemonic('B');
		addMenuItem.setText("Insert Below");
		addMenuItem.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				addMenuItem_actionPerformed(e);
			}
		});
		clearMenuItem.setMnemonic('L');
		clearMenuItem.setText("Clear Contents");
		clearMenuItem.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				clearMenuItem_actionPerformed(e);
			}
		});
		popupMenu.addKeyListener(new KeyAdapter()
		{
			public void keyReleased(KeyEvent e)
			{
				popupMenu_keyReleased(e);
			}
		});
		popupMenu.add(insertMenuItem);
		popupMenu.add(addMenuItem);
		popupMenu.addSeparator();
		popupMenu.add(cutMenuItem);
		popupMenu.add(copyMenuItem);
		popupMenu.add(pasteMenuItem);
		popupMenu.addSeparator();
		popupMenu.add(moveUpMenuItem);
		popupMenu.add(moveDownMenuItem);
		popupMenu.addSeparator();
		popupMenu.add(clearMenuItem);
		popupMenu.addSeparator();
		popupMenu.add(deleteMenuItem);
	}
	
	private void initImages()
	{
		try {
			InitialContext initial = NamingService.getInitialContext();
			IPreferenceManager pm = (IPreferenceManager) initial.lookup(IServiceNames.SVC_PREFERENCE_MANAGER);
			
			// An icon that is not found is left unset, so that item shows text only.
			Icon icon = pm.getIcon("image.rowInsertBefore16");
			if (icon != null)
				insertMenuItem.setIcon(icon);
			icon = pm.getIcon("image.rowInsertAfter16");
			if (icon != null)
				addMenuItem.setIcon(icon);
			icon = pm.getIcon("image.cut16");
			if (icon != null)
				cutMenuItem.setIcon(icon);
			icon = pm.getIcon("image.copy16");
			if (icon != null)
				copyMenuItem.setIcon(icon);
			icon = pm.getIcon("image.paste16");
			if (icon != null)
				pasteMenuItem.setIcon(icon);
			icon = pm.getIcon("image.up16");
			if (icon != null)
				moveUpMenuItem.setIcon(icon);
			icon = pm.getIcon("image.down16");
			if (icon != null)
				moveDownMenuItem.setIcon(icon);
			icon = pm.getIcon("image.new16");
			if (icon != null)
				clearMenuItem.setIcon(icon);
			icon = pm.getIcon("image.rowDelete16");
			if (icon != null)
				deleteMenuItem.setIcon(icon);

		} catch (NamingException ex) {
			ex.printStackTrace();
		}		
	}
	
	/**
	 * Initializes the accelerator keys. Their keystrokes are registered
	 * with JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT.
	 * <br>
	 * <ul>
	 *    <li>Insert - <b>Ctrl+S</b></li>
	 *    <li>Add - <b>Ctrl+H</b></li>
	 *    <li>Cut - <b>Ctrl+X</b></li>
	 *    <li>Copy - <b>Ctrl+C</b></li>
	 *    <li>Paste - <b>Ctrl+V</b></li>
	 *    <li>MoveUp - <b>Ctrl+U</b></li>
	 *    <li>MoveDown - <b>Ctrl+D</b></li>
	 *    <li>Clear - <b>Ctrl+L</b></li>
	 *    <li>Delete - <b>Shift+Delete</b></li>
	 * </ul>
	 * @param showCutCopyPaste Set to true to register the cut, copy, paste, clear, and delete keys
	 */
	private void initAccelerators(boolean showCutCopyPaste)
	{
		// The third argument makes each keystroke fire on key release. The menu item accelerator
		// is also set, so the menu shows the same key.
		KeyStroke keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK, true);
		insertMenuItem.setAccelerator(keyStroke);
		// WHEN_ANCESTOR_OF_FOCUSED_COMPONENT lets the key work while focus is in a cell editor
		// inside the table.
		popupTable.registerKeyboardAction(new EditAction("Insert"), keyStroke, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

		keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_H, InputEvent.CTRL_MASK, true);
		addMenuItem.setAccelerator(keyStroke);
		popupTable.registerKeyboardAction(new EditAction("Add"), keyStroke, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
		
		// Don't register the cut, copy, and paste keys if showCutCopyPaste is false
		if (showCutCopyPaste) {
			keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_X, InputEvent.CTRL_MASK, true);
			cutMenuItem.setAccelerator(keyStroke);
			popupTable.registerKeyboardAction(new EditAction("Cut"), keyStroke, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
			keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_MASK, true);
			copyMenuItem.setAccelerator(keyStroke);
			popupTable.registerKeyboardAction(new EditAction("Copy"), keyStroke, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
			keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_V, InputEvent.CTRL_MASK, true);
			pasteMenuItem.setAccelerator(keyStroke);
			popupTable.registerKeyboardAction(new EditAction("Paste"), keyStroke, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
		}

		keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_U, InputEvent.CTRL_MASK, true);
		moveUpMenuItem.setAccelerator(keyStroke);
		popupTable.registerKeyboardAction(new EditAction("MoveUp"), keyStroke, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
		keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_D, InputEvent.CTRL_MASK, true);
		moveDownMenuItem.setAccelerator(keyStroke);
		popupTable.registerKeyboardAction(new EditAction("MoveDown"), keyStroke, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
		
		// Don't register the Clear and Delete keys if showCutCopyPaste is false
		if (showCutCopyPaste) {
			keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_L, InputEvent.CTRL_MASK, true);
			clearMenuItem.setAccelerator(keyStroke);
			popupTable.registerKeyboardAction(new EditAction("Clear"), keyStroke, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
			// Delete needs Shift, so a plain Delete key stays with the table and its editors.
			keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, InputEvent.SHIFT_MASK, true);
			deleteMenuItem.setAccelerator(keyStroke);
			popupTable.registerKeyboardAction(new EditAction("Delete"), keyStroke, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
		}
	}

	/**
	 * Sets the table. This method must be called to enable popup menu.
	 */
	protected void setTable(JTable table)
	{
		setTable(table, true);
	}

	/**
	 * Sets the table. This method must be called to enable popup menu.
	 * @param enablePopup Set to true to enable the cut, copy, paste, clear, and delete items.
	 */
	protected void setTable(JTable table, boolean enablePopup)
	{
		this.popupTable = table;
		this.popupEnabled = enablePopup;
		
		// A null table returns before any listener or accelerator is attached.
		if (popupTable == null) {
			return;
		}

		TableModel model = table.getModel();
		if (model instanceof TableSorter) {
			// The model must be an ArrayTableModel, or a TableSorter wrapping one; any other model
			// throws ClassCastException here.
			popupTableModel = (ArrayTableModel) ((TableSorter)model).getTableModel();
		} else {
			popupTableModel = (ArrayTableModel) model;
		}
		
		// Listeners are added, not replaced, so every call to setTable attaches another set of
		// mouse listeners and keystroke registrations.
		table.addMouseListener(new MouseAdapter()
		{
			public void mouseReleased(MouseEvent e)
			{
				table_mouseReleased(e);
			}
		});
		
		// Runs only after the null check, because initAccelerators registers keystrokes on
		// popupTable.
		initAccelerators(enablePopup);

		JTableHeader header = table.getTableHeader();
		// A right-click on the column header opens the same popup as one on the body.
		header.addMouseListener(new MouseAdapter()
		{
			public void mouseReleased(MouseEvent e)
			{
				table_mouseReleased(e);
			}
		});
	}
	
	/**
	 * Enables/disables popup menu.
	 */
	public void setPopupMenuEnabled(boolean enable)
	{
		popupMenuEnabled  = enable;
	}
	
	/**
	 * Returns true if popup menu is enabled.
	 */
	public boolean isPopupMenuEnabled()
	{
		return popupMenuEnabled;
	}
					
	/**
	 * Returns the origin of the popup menu with respect to the specified component.
	 */
	protected Point getPopupMenuOrigin(JPopupMenu pm, Component comp, int x, int y)
	{
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension pmSize = pm.getSize();
        Point absoluteLoc = comp.getLocationOnScreen();

        // Before a popup has been shown its size is still 0, so the preferred size is used
        // instead.
        if(pmSize.width == 0) {
        	pmSize = pm.getPreferredSize();
        }

        // This is the room left between the click point and the screen edge. For example, screen
        // width 1920, component at x=1700 and click x=150 leave 70 pixels. A 120-pixel-wide menu
        // then opens at x=30, to the left of the click.
        int clippedWidth = screenSize.width - (x + absoluteLoc.x);
        int clippedHeight = screenSize.height - (y + absoluteLoc.y);

        if(clippedWidth < pmSize.width) x -= pmSize.width;
        if(clippedHeight < pmSize.height) y -= pmSize.height;

        return new Point(x, y);
	}	
	
	/**
	 * This method is invoked before showing the popup menu.
	 * The purpose of this method is to give subclasses the
	 * opportunity to initialize/update the popup menu options.
	 * By default, Cut, Copy, Move Up, Move Down, Delete, Insert Above,
	 * and Clear Contents are enabled only if a row is selected.
	 * If the popup is not enabled, Cut, Copy, Paste, Delete, and
	 * Clear Contents are disabled.
	 */
	protected void showingPopupMenu()
	{
		int row = popupTable.getSelectedRow();
		// A selected row counts only if it lies inside the model's row count.
		boolean enabled = (row >= 0 && row < popupTableModel.getRowCount());
		cutMenuItem.setEnabled(enabled);
		copyMenuItem.setEnabled(enabled);
		moveUpMenuItem.setEnabled(enabled);
		moveDownMenuItem.setEnabled(enabled);
		deleteMenuItem.setEnabled(enabled);
		insertMenuItem.setEnabled(enabled);
		clearMenuItem.setEnabled(enabled);
		
		// This runs after the selection-based states, so a disabled popup overrides them. Paste is
		// changed only here, and Insert Below is never changed in this method.
		if (popupEnabled == false) {
			setCutMenuItemEnabled(false);
			setCopyMenuItemEnabled(false);
			setPasteMenuItemEnabled(false);
			setDeleteMenuItemEnabled(false);
			setClearMenuItemEnabled(false);
		}
	}	
	
	/**
	 * Shows the specified popup menu on the specified component at
	 * the specified location.
	 * @param pm Popup menu
	 * @param comp Component
	 * @param x X coordinate with respect to the component
	 * @param y Y coordinate with respect to the component
	 */
	protected void showPopupMenu(JPopupMenu pm, Component comp, int x, int y)
	{
		// The origin is worked out before showingPopupMenu, and showingPopupMenu runs before show,
		// so the item states match the selection at the moment of the click.
		Point popupPoint = getPopupMenuOrigin(pm, comp, x, y);
		showingPopupMenu();
		pm.show(comp, popupPoint.x, popupPoint.y);
	}
	
	protected void insertAboveSelectedRow()
	{
		int row = popupTable.getSelectedRow();
		// Nothing happens with no selection. Afterwards the selection is set back to the same
		// index.
		if (row == -1) return;
		popupTableModel.insertRow(popupTable.convertRowIndexToModel(row));			
		ListSelectionModel selectionModel = popupTable.getSelectionModel();
		selectionModel.setSelectionInterval(row, row);
	}
	
	protected void insertBelowSelectedRow()
	{
		int row = popupTable.getSelectedRow();
		// With no selection or a selection past the end, the row is appended and the new last row
		// is selected. For example, 5 rows grow to 6, row becomes 4, and after the increment row 5
		// is selected.
		if (row < 0 || row >= popupTableModel.getRowCount()) {
			popupTableModel.addRow();
			row = popupTableModel.getRowCount() - 2;
		} else {
			popupTableModel.addRow(popupTable.convertRowIndexToModel(row));
		}
		
		ListSelectionModel selectionModel = popupTable.getSelectionModel();
		// Selection moves one below the reference row.
		row++;
		selectionModel.setSelectionInterval(row, row);
	}
	
	protected void cutSelectedRows()
	{
		// Need to store the selected rows before we delete them
		copySelectedRows();

		int rows[] = popupTable.getSelectedRows();
		if (rows == null) return;
		// The selected view rows become model rows, which are removed from the highest index down,
		// so removing one does not shift the indices still to be removed.
		for (int i = 0; i < rows.length; i++) rows[i] = popupTable.convertRowIndexToModel(rows[i]);
		Arrays.sort(rows);
		for (int i = rows.length-1; i >= 0; i--) {
			popupTableModel.removeRow(rows[i]);
		}
		// One blank row is appended for each row removed, so the row count stays the same after a
		// cut.
		for (int i = rows.length-1; i >= 0; i--) {
			popupTableModel.addRow();
		}
	}
	
	protected void copySelectedRows()
	{
		int rows[] = popupTable.getSelectedRows();
		if (rows == null) return;
		
		ArrayList selectedList = new ArrayList(10);
		for (int i = 0; i < rows.length; i++) {
			selectedList.add(popupTableModel.getRow(popupTable.convertRowIndexToModel(rows[i])));
		}
		// Each copy replaces the whole clipboard. It holds the objects returned by getRow, in
		// selection order.
		clipBoardTableData = (Object[][])selectedList.toArray(new Object[0][0]);		
	}
	
	protected void pasteBelowSelectedRow()
	{
		// Nothing happens until something has been copied or cut.
		if (clipBoardTableData == null) return;
		int row = popupTable.getSelectedRow();
		if (row < 0 || row >= popupTableModel.getRowCount()) {
			// With no selection, -1 is passed as the first index.
			if (row < 0) row = -1;
			else row = popupTableModel.getRowCount()-1;
		} else row = popupTable.convertRowIndexToModel(row);
		// The index is post-incremented, so the clipboard rows keep their order. For example, with
		// row 3 selected and two clipboard rows, the calls are addRow(3, a) then addRow(4, b).
		for (int i = 0; i < clipBoardTableData.length; i++) {
			popupTableModel.addRow(row++, clipBoardTableData[i]);
		}
	}
	
	protected void moveUpSelectedRow()
	{
		int row = popupTable.getSelectedRow();
		// Row 0 and no selection both return. The selection follows the moved row.
		if (row == -1 || row == 0) return;
		
		popupTableModel.swapRows(popupTable.convertRowIndexToModel(row), popupTable.convertRowIndexToModel(row-1));
		
		ListSelectionModel selectionModel = popupTable.getSelectionModel();
		selectionModel.setSelectionInterval(row-1, row-1);
	}
	
	protected void moveDownSelectedRow()
	{
		int row = popupTable.getSelectedRow();
		// The last row and no selection both return. The selection follows the moved row.
		if (row == -1 || row == popupTableModel.getRowCount()-1) return;
		
		popupTableModel.swapRows(popupTable.convertRowIndexToModel(row), popupTable.convertRowIndexToModel(row+1));
		
		ListSelectionModel selectionModel = popupTable.getSelectionModel();
		selectionModel.setSelectionInterval(row+1, row+1);
	}
	
	protected void deleteSelectedRow()
	{
		// Delete is ignored while a cell is being edited.
		if (popupTable.isEditing()) return;
		
		int row = popupTable.getSelectedRow();
		if (row < 0 || row >= popupTableModel.getRowCount()) return;
		
		popupTableModel.removeRow(popupTable.convertRowIndexToModel(row));
		
		ListSelectionModel selectionModel = popupTable.getSelectionModel();
		// Selection moves to the row above the deleted one, or stays on row 0 when the first row
		// was deleted.
		if (row > 0) {
			row--;
		}
		// A blank row is appended after each removal, keeping the row count unchanged, as in
		// cutSelectedRows.
		popupTableModel.addRow();
		selectionModel.setSelectionInterval(row, row);
	}
	
	protected void clearSelectedRows()
	{
		int rows[] = popupTable.getSelectedRows();
		if (rows == null) {
			return;
		}
		// Rows are cleared in place, so the row count and selection are unchanged.
		for (int i = 0; i < rows.length; i++) {
			popupTableModel.clearRow(popupTable.convertRowIndexToModel(rows[i]));
		}
	}

	void table_mouseReleased(MouseEvent e)
	{
		// When the popup menu is disabled, right-clicks do nothing. Keyboard accelerators are
		// still registered.
		if (popupMenuEnabled == false) {
			return;
		}
		int mod = e.getModifiers();
		// BUTTON3_MASK is the right mouse button, and the popup opens on release.
		if ((mod & InputEvent.BUTTON3_MASK) != 0) {
			Object source = e.getSource();
			showPopupMenu(popupMenu, (Component)source, e.getPoint().x, e.getPoint().y);
		}
	}

	void table2_mouseReleased(MouseEvent e)
	{
		int row = popupTable.getSelectedRow();
		if (row == -1) {
			return;
		}
		int mod = e.getModifiers();
		if ((mod & InputEvent.BUTTON3_MASK) != 0) {
			Object source = e.getSource();
			if (source instanceof Component) {
				if (row < 0 || row >= popupTable.getRowCount()) {
					
					showPopupMenu(popupMenu, (Component)source, e.getPoint().x, e.getPoint().y);
					
				} else {
					
					showPopupMenu(popupMenu, (Component)source, e.getPoint().x, e.getPoint().y);
					
				}
			}
		}
	}

	void insertMenuItem_actionPerformed(ActionEvent e)
	{
		insertAboveSelectedRow();
	}

	void addMenuItem_actionPerformed(ActionEvent e)
	{
		insertBelowSelectedRow();
	}

	void cutMenuItem_actionPerformed(ActionEvent e)
	{
		cutSelectedRows();
	}

	void copyMenuItem_actionPerformed(ActionEvent e)
	{
		copySelectedRows();
	}

	void pasteMenuItem_actionPerformed(ActionEvent e)
	{
		pasteBelowSelectedRow();
	}

	void moveUpMenuItem_actionPerformed(ActionEvent e)
	{
		moveUpSelectedRow();
	}

	void moveDownMenuItem_actionPerformed(ActionEvent e)
	{
		moveDownSelectedRow();
	}

	void clearMenuItem_actionPerformed(ActionEvent e)
	{
		clearSelectedRows();
	}
	
	void deleteMenuItem_actionPerformed(ActionEvent e)
	{
		deleteSelectedRow();
	}
	
	private class EditAction extends AbstractAction
	{
		public EditAction(String command)
		{
			super(command);
		}
		public void actionPerformed(ActionEvent e)
		{
			// Get the command name that was stored in the Action
			String command = (String)getValue(Action.NAME);

			if (command.equals("Insert")) {

				// removeEditor drops any cell edit in progress, so the row operation works on the
				// model without an open editor.
				popupTable.removeEditor();
				insertAboveSelectedRow();
				
			} else if (command.equals("Add")) {
				
				popupTable.removeEditor();
				insertBelowSelectedRow();
				
			} else if (command.equals("Undo") || 
							command.equals("Redo")) {
				
				return;
				
			} else if (command.equals("MoveUp")) {
				
				popupTable.removeEditor();
				moveUpSelectedRow();
				
			} else if (command.equals("MoveDown")) {
				
				popupTable.removeEditor();
				moveDownSelectedRow();
				
			} else if (command.equals("Cut"))    {
				
				popupTable.removeEditor();
				cutSelectedRows();
				
			} else if (command.equals("Copy")) {
				
				popupTable.removeEditor();
				copySelectedRows();
				
			} else if (command.equals("Paste")) {
				
				popupTable.removeEditor();
				pasteBelowSelectedRow();
				
			} else if (command.equals("Clear")) {
				
				popupTable.removeEditor();
				clearSelectedRows();
				
			} else if (command.equals("Delete")) {
				
				popupTable.removeEditor();
				deleteSelectedRow();
				
			}
		}
	}
		
	

	protected void showStatusDialog(String status, boolean showCancelButton)
	{
		JOptionPane.showConfirmDialog(this, status, "Status", showCancelButton ? JOptionPane.OK_CANCEL_OPTION
				: JOptionPane.DEFAULT_OPTION, JOptionPane.INFORMATION_MESSAGE);
	}
	
	/**
	 * Enables/disables cut menu item.
	 */
	public void setCutMenuItemEnabled(boolean enable)
	{
		cutMenuItem.setEnabled(enable);
	}

	/**
	 * Returns true if cut menu item is enabled.
	 */
	public boolean isCutMenuItemEnabled()
	{
		return cutMenuItem.isEnabled();
	}

	/**
	 * Enables/disables copy menu item.
	 */
	public void setCopyMenuItemEnabled(boolean enable)
	{
		copyMenuItem.setEnabled(enable);
	}

	/**
	 * Returns true if copy menu item is enabled.
	 */
	public boolean isCopyMenuItemEnabled()
	{
		return copyMenuItem.isEnabled();
	}

	/**
	 * Enables/disables paste menu item.
	 */
	public void setPasteMenuItemEnabled(boolean enable)
	{
		pasteMenuItem.setEnabled(enable);
	}

	/**
	 * Returns true if paste menu item is enabled.
	 */
	public boolean isPasteMenuItemEnabled()
	{
		return pasteMenuItem.isEnabled();
	}

	/**
	 * Enables/disables moveUp menu item.
	 */
	public void setMoveUpMenuItemEnabled(boolean enable)
	{
		moveUpMenuItem.setEnabled(enable);
	}

	/**
	 * Returns true if moveUp menu item is enabled.
	 */
	public boolean isMoveUpMenuItemEnabled()
	{
		return moveUpMenuItem.isEnabled();
	}

	/**
	 * Enables/disables moveDown menu item.
	 */
	public void setMoveDownMenuItemEnabled(boolean enable)
	{
		moveDownMenuItem.setEnabled(enable);
	}

	/**
	 * Returns true if moveDown menu item is enabled.
	 */
	public boolean isMoveDownMenuItemEnabled()
	{
		return moveDownMenuItem.isEnabled();
	}

	/**
	 * Enables/disables delete menu item.
	 */
	public void setDeleteMenuItemEnabled(boolean enable)
	{
		deleteMenuItem.setEnabled(enable);
	}

	/**
	 * Returns true if delete menu item is enabled.
	 */
	public boolean isDeleteMenuItemEnabled()
	{
		return deleteMenuItem.isEnabled();
	}

	/**
	 * Enables/disables insert menu item.
	 */
	public void setInsertMenuItemEnabled(boolean enable)
	{
		insertMenuItem.setEnabled(enable);
	}

	/**
	 * Returns true if insert menu item is enabled.
	 */
	public boolean isInsertMenuItemEnabled()
	{
		return insertMenuItem.isEnabled();
	}

	/**
	 * Enables/disables add menu item.
	 */
	public void setAddMenuItemEnabled(boolean enable)
	{
		addMenuItem.setEnabled(enable);
	}

	/**
	 * Returns true if add menu item is enabled.
	 */
	public boolean isAddMenuItemEnabled()
	{
		return addMenuItem.isEnabled();
	}

	/**
	 * Enables/disables clear menu item.
	 */
	public void setClearMenuItemEnabled(boolean enable)
	{
		clearMenuItem.setEnabled(enable);
	}

	/**
	 * Returns true if clear menu item is enabled.
	 */
	public boolean isClearMenuItemEnabled()
	{
		return clearMenuItem.isEnabled();
	}
	
	void popupMenu_keyReleased(KeyEvent e)
	{
		int key = e.getKeyCode();
		if (key == KeyEvent.VK_ESCAPE) {
			// Escape closes the popup without running any item.
			popupMenu.setVisible(false);
		}
	}
}
