package com.quarivan.pado.ui.swing.beans;

import com.quarivan.services.IPreferenceManager;
import com.quarivan.services.IServiceNames;
import com.quarivan.services.NamingService;
import com.quarivan.ui.swing.table.ArrayTableModel;
import com.quarivan.ui.swing.util.RowHeaderTable;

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
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

public class PopupMenuTable extends RowHeaderTable
{
	static final long serialVersionUID = 1001L;
	
	private boolean popupMenuEnabled = true;
	private boolean popupEnabled = true;

	protected ArrayTableModel popupTableModel;
	
	/**
	 * Stores all cells of selected rows.
	 */
	protected Object clipBoardTableData[][];

	/**
	 * ObjectTable popup menu.
	 */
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
	
	public PopupMenuTable()
	{
		this(null);
	}
	
	public PopupMenuTable(ArrayTableModel model)
	{
		super(model);
		// Any exception from setup is printed and swallowed, so the table is still created,
		// possibly with a partly built menu.
		try {
			preInit();
			jbInit();	
			postInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void preInit()
	{
		initImages();
	}
	
	private void postInit()
	{
		initAccelerators(popupEnabled);
	}

	private void jbInit() throws Exception
	{
	    // Ends any cell edit when focus leaves the table, so a pending edit does not outlive a
	    // click elsewhere.
	    this.putClientProperty("terminateEditOnFocusLost",
	                           Boolean.TRUE);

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

	/**
	 * Initializes menu item icons.
	 */
	private void initImages()
	{
		try {
			// Every icon is optional: a null icon leaves that item text-only. A failed naming
			// lookup leaves all items without icons.
			InitialContext initial = NamingService.getInitialContext();
			IPreferenceManager pm = (IPreferenceManager) initial.lookup(IServiceNames.SVC_PREFERENCE_MANAGER);
			Icon icon = pm.getIcon("image.rowInsertBefore16");
			if (icon != null) {
				insertMenuItem.setIcon(icon);
			}
			icon = pm.getIcon("image.rowInsertAfter16");
			if (icon != null) {
				addMenuItem.setIcon(icon);
			}
			icon = pm.getIcon("image.cut16");
			if (icon != null) {
				cutMenuItem.setIcon(icon);
			}
			icon = pm.getIcon("image.copy16");
			if (icon != null) {
				copyMenuItem.setIcon(icon);
			}
			icon = pm.getIcon("image.paste16");
			if (icon != null) {
				pasteMenuItem.setIcon(icon);
			}
			icon = pm.getIcon("image.up16");
			if (icon != null) {
				moveUpMenuItem.setIcon(icon);
			}
			icon = pm.getIcon("image.down16");
			if (icon != null) {
				moveDownMenuItem.setIcon(icon);
			}
			icon = pm.getIcon("image.new16");
			if (icon != null) {
				clearMenuItem.setIcon(icon);
			}
			icon = pm.getIcon("image.rowDelete16");
			if (icon != null) {
				deleteMenuItem.setIcon(icon);
			}
		} catch (NamingException ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Initializes menu accelerators.
	 */
	private void initAccelerators(boolean popupEnabled)
	{
		KeyStroke keyStroke;

		// All accelerators fire on key release (third argument true).
		// WHEN_ANCESTOR_OF_FOCUSED_COMPONENT lets them work while a cell editor inside the table
		// holds focus.
		keyStroke = KeyStroke
				.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK, true);
		insertMenuItem.setAccelerator(keyStroke);
		this.registerKeyboardAction(new EditAction("Insert"), keyStroke,
				JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

		keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_H,
				InputEvent.CTRL_MASK, true);
		addMenuItem.setAccelerator(keyStroke);
		this.registerKeyboardAction(new EditAction("Add"), keyStroke,
				JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
		
		// Cut, copy and paste are bound only when popupEnabled is true. They use Ctrl+Shift,
		// leaving plain Ctrl+X, C and V to the standard JTable bindings.
		if (popupEnabled) {
			keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_X, InputEvent.CTRL_DOWN_MASK | InputEvent.SHIFT_DOWN_MASK, true);
			cutMenuItem.setAccelerator(keyStroke);
			this.registerKeyboardAction(new EditAction("Cut"), keyStroke,
					JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

			keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_DOWN_MASK | InputEvent.SHIFT_DOWN_MASK, true);
			copyMenuItem.setAccelerator(keyStroke);
			this.registerKeyboardAction(new EditAction("Copy"), keyStroke,
					JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

			keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_V, InputEvent.CTRL_DOWN_MASK | InputEvent.SHIFT_DOWN_MASK, true);
			pasteMenuItem.setAccelerator(keyStroke);
			this.registerKeyboardAction(new EditAction("Paste"), keyStroke,
					JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
		}

		keyStroke = KeyStroke
				.getKeyStroke(KeyEvent.VK_U, InputEvent.CTRL_MASK, true);
		moveUpMenuItem.setAccelerator(keyStroke);
		this.registerKeyboardAction(new EditAction("MoveUp"), keyStroke,
				JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

		keyStroke = KeyStroke
				.getKeyStroke(KeyEvent.VK_D, InputEvent.CTRL_MASK, true);
		moveDownMenuItem.setAccelerator(keyStroke);
		this.registerKeyboardAction(new EditAction("MoveDown"), keyStroke,
				JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
		
		// Clear and delete change data, so like cut and paste they get no keystroke when
		// popupEnabled is false.
		if (popupEnabled) {
			keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_L, InputEvent.CTRL_MASK, true);
			clearMenuItem.setAccelerator(keyStroke);
			this.registerKeyboardAction(new EditAction("Clear"), keyStroke,
					JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

			keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, InputEvent.SHIFT_MASK, true);
			deleteMenuItem.setAccelerator(keyStroke);
			this.registerKeyboardAction(new EditAction("Delete"), keyStroke,
					JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
		}
	}
	
	/**
	 * Sets the specified object table model. The model must extend
	 * ArrayTableModel to access insertRow() and other operations.
	 * 
	 * @param tableModel
	 *            ArrayTableModel
	 */
	@Override
	public void setModel(TableModel tableModel)
	{
		super.setModel(tableModel);
		// Listeners and popupTableModel are set only for an ArrayTableModel. Any other model
		// leaves popupTableModel as it was and adds no popup trigger. Only the first such call adds
		// the pair of listeners; a later one just replaces popupTableModel.
		if (tableModel instanceof ArrayTableModel && popupTableModel != null) {
			popupTableModel = (ArrayTableModel)tableModel;
		} else if (tableModel instanceof ArrayTableModel) {
			popupTableModel = (ArrayTableModel)tableModel;
			addMouseListener(new MouseAdapter()
			{
				public void mouseReleased(MouseEvent e)
				{
					table_mouseReleased(e);
				}
			});
			JTableHeader header = getTableHeader();
			// Right-clicking the header also opens the menu, positioned relative to the header.
			header.addMouseListener(new MouseAdapter()
			{
				public void mouseReleased(MouseEvent e)
				{
					table_mouseReleased(e);
				}
			});
		}
	}
	
	/**
	 * Enables or disables the popup menu. Default is true. It is true by
	 * default. Even when enabled, the popup is enabled only if the underlying
	 * table model is <code>ArrayTableModel</code>. This popup menu provides
	 * insert, add, delete, move up, move down, cut, copy, and paste. These
	 * operations are allowed only if the underlying table model is (or extends)
	 * <code>ArrayTableModel</code>.
	 * 
	 * @param enabled
	 *            true to enable popup table, false to disable it.
	 */
	public void setPopupMenuEnabled(boolean enabled)
	{
		this.popupMenuEnabled = enabled;
	}
	
	/**
	 * Returns true if the popup menu is enabled.
	 */
	public boolean isPopupMenuEnabled()
	{
		return popupMenuEnabled;
	}
	
	/**
	 * Returns the popup menu origin position computed from the specified popup
	 * menu, component, and point.
	 * 
	 * @param pm
	 *            The popup menu.
	 * @param comp
	 *            The parent component that the popup menu attaches to.
	 * @param x
	 *            Mouse release x value relative to the specified component.
	 * @param y
	 *            Mouse release y value relative to the specified component.
	 * @return point of the popup menu. The returned values are relative to the
	 *         specified component.
	 */
	protected Point getPopupMenuOrigin(JPopupMenu pm, Component comp, int x,
			int y)
	{
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension pmSize = pm.getSize();
		Point absoluteLoc = comp.getLocationOnScreen();
		// Before the menu is first shown its size is 0 by 0, so the preferred size is used in its
		// place.
		if (pmSize.width == 0) {
			pmSize = pm.getPreferredSize();
		}
		// The menu flips to the left of or above the pointer when it would run past the screen's
		// right or bottom edge. Take a 1920-pixel-wide screen, the component at screen x 1800 and
		// a click at x 50: only 70 pixels remain, so a 150-pixel-wide menu moves to x -100. The
		// result is still relative to the component.
		int clippedWidth = screenSize.width - (x + absoluteLoc.x);
		int clippedHeight = screenSize.height - (y + absoluteLoc.y);
		if (clippedWidth < pmSize.width) {
			x -= pmSize.width;
		}
		if (clippedHeight < pmSize.height) {
			y -= pmSize.height;
		}

		return new Point(x, y);
	}
	
	/**
	 * This method gets called when the popup menu is about to show. The default
	 * implementation enables/disables popup menu items based on whether there
	 * is at least one row selected in table.
	 */
	protected void showingPopupMenu()
	{
		int row = getSelectedRow();
		// Paste and Insert Below are left out of this check, so they stay available with no row
		// selected. A selection index past the model's rows counts as none.
		boolean enabled = (row >= 0 && row < popupTableModel.getRowCount());
		
		cutMenuItem.setEnabled(enabled);
		copyMenuItem.setEnabled(enabled);
		moveUpMenuItem.setEnabled(enabled);
		moveDownMenuItem.setEnabled(enabled);		
		deleteMenuItem.setEnabled(enabled);
		insertMenuItem.setEnabled(enabled);
		clearMenuItem.setEnabled(enabled);
		
		// If read only then disable all non-read-only menus
		if (popupEnabled == false) {
			setCutMenuItemEnabled(false);
			setCopyMenuItemEnabled(false);
			setPasteMenuItemEnabled(false);
			setDeleteMenuItemEnabled(false);
			setClearMenuItemEnabled(false);
		}
	}

	/**
	 * Shows the specified popup menu at the specified position.
	 * 
	 * @param pm
	 *            Popup menu
	 * @param comp
	 *            Parent component
	 * @param x
	 *            x-position
	 * @param y
	 *            y-position
	 */
	protected void showPopupMenu(JPopupMenu pm, Component comp, int x, int y)
	{
		Point popupPoint = getPopupMenuOrigin(pm, comp, x, y);
		// Item states are set before the menu is shown, so it reflects the current selection.
		showingPopupMenu();
		pm.show(comp, popupPoint.x, popupPoint.y);
	}
	
	/**
	 * Inserts a row above the selected row and selects that row.
	 */
	protected void insertAboveSelectedRow()
	{
		int row = getSelectedRow();
		if (row == -1) {
			return;
		}

		popupTableModel.insertRow(convertRowIndexToModel(row));
		ListSelectionModel selectionModel = getSelectionModel();
		selectionModel.setSelectionInterval(row, row);
	}
	
	/**
	 * Adds a row below the selected row and selects that row.
	 */
	protected void insertBelowSelectedRow()
	{
		int row = getSelectedRow();
		if (row >= 0 && row < popupTableModel.getRowCount()) {
			popupTableModel.addRow(convertRowIndexToModel(row));
		} else {
			popupTableModel.addRow();
			// With no selection or a selection past the end, row becomes the old last index, so
			// the increment below selects the appended row. With 5 rows and a stale selection of
			// 7, the model grows to 6 rows, row becomes 4, then 5.
			row = popupTableModel.getRowCount() - 2;
		}
		ListSelectionModel selectionModel = getSelectionModel();
		// In the in-range case the new row sits at row + 1, so the selection follows it.
		row++;
		selectionModel.setSelectionInterval(row, row);
	}

	/**
	 * Cuts selected rows from this table.
	 */
	protected void cutSelectedRows()
	{
		// The copy runs before any removal, so the clipboard holds the rows as they were. An empty
		// selection gives an empty clipboard, which a later paste treats as nothing to add.
		copySelectedRows();
		int rows[] = getSelectedRows();
		if (rows == null) {
			return;
		}

		// The selected view rows become model rows, sorted so that the backward loop below
		// removes the highest index first.
		for (int i = 0; i < rows.length; i++) {
			rows[i] = convertRowIndexToModel(rows[i]);
		}
		Arrays.sort(rows);

		// Iterate backwards
		for (int i = rows.length - 1; i >= 0; i--) {
			// Removing from the highest index down keeps the remaining indices valid. With rows 1
			// and 3 selected, removing 1 first would shift old row 3 to index 2.
			popupTableModel.removeRow(rows[i]);
		}

		// Add blank row
		for (int i = rows.length - 1; i >= 0; i--) {
			// One blank row is appended for each removed row, so the row count is the same before
			// and after a cut.
			popupTableModel.addRow();
		}
	}
	
	/**
	 * Copies all selected rows to the internal table.
	 */
	protected void copySelectedRows()
	{
		int rows[] = getSelectedRows();
		if (rows == null) {
			return;
		}
		
		ArrayList selectedList = new ArrayList(10);
		for (int i = 0; i < rows.length; i++) {
			selectedList.add(popupTableModel.getRow(convertRowIndexToModel(rows[i])));
		}
		// Each copy replaces the clipboard rather than adding to it, and rows keep their selection
		// order.
		clipBoardTableData = (Object[][])selectedList.toArray(new Object[0][0]);
	}
	
	/**
	 * Pastes all rows stored in the internal array
	 * <code>clipBoardTableData</code> below the selected row.
	 * <p>
	 * The paste operation is allowed only if the underlying table model is or
	 * extends <code>ArrayTableModel</code>.
	 */
	protected void pasteBelowSelectedRow()
	{
		if (clipBoardTableData == null)
			return;

		int row = getSelectedRow();
		// No selection keeps -1, a selection past the end is clamped to the last index, and a
		// selected view row becomes its model row before the rows are handed to addRow.
		if (row < 0 || row >= popupTableModel.getRowCount()) {
			if (row < 0) {
				row = -1;
			} else {
				row = popupTableModel.getRowCount() - 1;
			}
		} else {
			row = convertRowIndexToModel(row);
		}

		for (int i = 0; i < clipBoardTableData.length; i++) {
			// Each clipboard row gets the index after the previous one, so the pasted rows stay in
			// clipboard order.
			popupTableModel.addRow(row++, clipBoardTableData[i]);
		}
	}
	
	/**
	 * Moves the selected row up.
	 * <p>
	 * This operation is allowed only if the underlying table model is or
	 * extends <code>ArrayTableModel</code>.
	 */
	protected void moveUpSelectedRow()
	{
		int row = getSelectedRow();
		// Row 0 cannot move up. After the swap the selection follows the moved row.
		if (row == -1 || row == 0) {
			return;
		}
		popupTableModel.swapRows(convertRowIndexToModel(row), convertRowIndexToModel(row - 1));
		ListSelectionModel selectionModel = getSelectionModel();
		selectionModel.setSelectionInterval(row - 1, row - 1);
	}
	
	/**
	 * Moves the selected row down.
	 * <p>
	 * This operation is allowed only if the underlying table model is or
	 * extends <code>ArrayTableModel</code>.
	 */
	protected void moveDownSelectedRow()
	{
		int row = getSelectedRow();
		// The last row cannot move down, and with no selection the first test returns.
		if (row == -1 || row == popupTableModel.getRowCount() - 1) {
			return;
		}
		popupTableModel.swapRows(convertRowIndexToModel(row), convertRowIndexToModel(row + 1));
		ListSelectionModel selectionModel = getSelectionModel();
		selectionModel.setSelectionInterval(row + 1, row + 1);
	}
	
	/**
	 * Deletes the selected row.
	 * <p>
	 * This operation is allowed only if the underlying table model is or
	 * extends <code>ArrayTableModel</code>.
	 * <p>
	 * Pressing <code>Shift+Delete</code> also invokes this method.
	 */
	protected void deleteSelectedRow()
	{
		// The keyboard path always calls removeEditor first, so only the menu item can arrive here
		// while a cell is being edited. In that case nothing happens.
		if (isEditing()) {
			return;
		}
		int row = getSelectedRow();
		if (row < 0 || row >= popupTableModel.getRowCount()) {
			return;
		}
		popupTableModel.removeRow(convertRowIndexToModel(row));

		ListSelectionModel selectionModel = getSelectionModel();
		// The selection moves to the row above the deleted one, or stays on row 0; deleting row 3
		// selects row 2.
		if (row > 0) {
			row--;
		}

		// Add a blank row in place of the removed one.
		popupTableModel.addRow();

		selectionModel.setSelectionInterval(row, row);
	}
	
	/**
	 * Clears all column values of the selected rows.
	 */
	protected void clearSelectedRows()
	{
		int rows[] = getSelectedRows();
		if (rows == null) {
			return;
		}

		// Rows stay in place; only their values are cleared by the model.
		for (int i = 0; i < rows.length; i++) {
			popupTableModel.clearRow(convertRowIndexToModel(rows[i]));
		}
	}
	
	void table_mouseReleased(MouseEvent e)
	{
		// The flag is read on every release, so toggling it takes effect without touching the
		// listeners.
		if (popupMenuEnabled == false) {
			return;
		}

		int mod = e.getModifiers();
		// Only a release of the third mouse button opens the menu.
		if ((mod & MouseEvent.BUTTON3_MASK) != 0) {
			Object source = e.getSource();
			showPopupMenu(popupMenu, (Component)source, e.getPoint().x, e.getPoint().y);
		}
	}

	void table2_mouseReleased(MouseEvent e)
	{
		int row = getSelectedRow();

		if (row == -1) {
			return;
		}

		int mod = e.getModifiers();
		if ((mod & MouseEvent.BUTTON3_MASK) != 0) {
			Object source = e.getSource();
			if (source instanceof Component == false) {
				return;
			}
			if (row < 0 || row >= getRowCount()) {
				showPopupMenu(popupMenu, (Component)source, e.getPoint().x, e.getPoint().y);
			} else {
				showPopupMenu(popupMenu, (Component)source, e.getPoint().x, e.getPoint().y);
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

	/**
	 * EditAction handles various operations by this object table, insert, add,
	 * copy, paste, cut, delete, etc.
	 * 
	 */
	private class EditAction extends AbstractAction
	{
		public EditAction(String command)
		{
			super(command);
		}

		public void actionPerformed(ActionEvent e)
		{
			// The action name doubles as the command, so these strings must match the names passed
			// to EditAction in initAccelerators.
			String command = (String)this.getValue(Action.NAME);

			if (command.equals("Insert")) {
				// removeEditor drops the active cell editor without committing its value, so a
				// half-typed edit is discarded before the row operation.
				removeEditor();
				insertAboveSelectedRow();
			} else if (command.equals("Add")) {
				removeEditor();
				insertBelowSelectedRow();
			} else if (command.equals("Undo") || command.equals("Redo")) {
				// Undo and Redo are not handled.
			} else if (command.equals("MoveUp")) {
				removeEditor();
				moveUpSelectedRow();
			} else if (command.equals("MoveDown")) {
				removeEditor();
				moveDownSelectedRow();
			} else if (command.equals("Cut")) {
				removeEditor();
				cutSelectedRows();
			} else if (command.equals("Copy")) {
				removeEditor();
				copySelectedRows();
			} else if (command.equals("Paste")) {
				removeEditor();
				pasteBelowSelectedRow();
			} else if (command.equals("Clear")) {
				removeEditor();
				clearSelectedRows();
			} else if (command.equals("Delete")) {
				removeEditor();
				deleteSelectedRow();
			}
		}
	}
	
	/**
	 * Shows status message in a dialog box.
	 * 
	 * @param status
	 *            the status message
	 * @param showCancelButton
	 *            true to show a cancel button
	 */
	protected void showStatusDialog(String status, boolean showCancelButton)
	{
		JOptionPane.showConfirmDialog(this, status, "Status", showCancelButton ? JOptionPane.OK_CANCEL_OPTION
				: JOptionPane.DEFAULT_OPTION, JOptionPane.INFORMATION_MESSAGE);
	}
	
	/**
	 * Enables or disables the cut menu item.
	 *
	 * @param enabled True to enable
	 * the menu item.
	 */
	public void setCutMenuItemEnabled(boolean enabled)
	{
		cutMenuItem.setEnabled(enabled);
	}

	public boolean isCutMenuItemEnabled()
	{
		return cutMenuItem.isEnabled();
	}

	/**
	 * Enables or disables the copy menu item.
	 *
	 * @param enabled True to enable
	 * the menu item.
	 */
	public void setCopyMenuItemEnabled(boolean enabled)
	{
		copyMenuItem.setEnabled(enabled);
	}

	public boolean isCopyMenuItemEnabled()
	{
		return copyMenuItem.isEnabled();
	}
	
	/**
	 * Enables or disables the paste menu item.
	 *
	 * @param enabled True to enable
	 * the menu item.
	 */
	public void setPasteMenuItemEnabled(boolean enabled)
	{
		pasteMenuItem.setEnabled(enabled);
	}

	public boolean isPasteMenuItemEnabled()
	{
		return pasteMenuItem.isEnabled();
	}
	
	/**
	 * Enables or disables the move up menu item.
	 *
	 * @param enabled True to enable
	 * the menu item.
	 */
	public void setMoveUpMenuItemEnabled(boolean enabled)
	{
		moveUpMenuItem.setEnabled(enabled);
	}

	public boolean isMoveUpMenuItemEnabled()
	{
		return moveUpMenuItem.isEnabled();
	}
	
	/**
	 * Enables or disables the move down menu item.
	 *
	 * @param enabled True to enable
	 * the menu item.
	 */
	public void setMoveDownMenuItemEnabled(boolean enabled)
	{
		moveDownMenuItem.setEnabled(enabled);
	}

	public boolean isMoveDownMenuItemEnabled()
	{
		return moveDownMenuItem.isEnabled();
	}
	
	/**
	 * Enables or disables the delete menu item.
	 *
	 * @param enabled True to enable
	 * the menu item.
	 */
	public void setDeleteMenuItemEnabled(boolean enabled)
	{
		deleteMenuItem.setEnabled(enabled);
	}

	public boolean isDeleteMenuItemEnabled()
	{
		return deleteMenuItem.isEnabled();
	}
	
	/**
	 * Enables or disables the insert above menu item.
	 *
	 * @param enabled True to enable
	 * the menu item.
	 */
	public void setInsertMenuItemEnabled(boolean enabled)
	{
		insertMenuItem.setEnabled(enabled);
	}

	public boolean isInsertMenuItemEnabled()
	{
		return insertMenuItem.isEnabled();
	}
	
	/**
	 * Enables or disables the insert below menu item.
	 *
	 * @param enabled True to enable
	 * the menu item.
	 */
	public void setAddMenuItemEnabled(boolean enabled)
	{
		addMenuItem.setEnabled(enabled);
	}

	public boolean isAddMenuItemEnabled()
	{
		return addMenuItem.isEnabled();
	}
	
	/**
	 * Enables or disables the clear contents menu item.
	 *
	 * @param enabled True to enable
	 * the menu item.
	 */
	public void setClearMenuItemEnabled(boolean enabled)
	{
		clearMenuItem.setEnabled(enabled);
	}

	public boolean isClearMenuItemEnabled()
	{
		return clearMenuItem.isEnabled();
	}
	
	void popupMenu_keyReleased(KeyEvent e)
	{
		int key = e.getKeyCode();
		// Escape hides the menu without running any item.
		if (key == KeyEvent.VK_ESCAPE) {
			popupMenu.setVisible(false);
		}
	} 
}
