/*
 * Builds a window split into two halves. The top half is a bean editor panel for an Order, and its
 * execute button prints the panel's value. The bottom half is a popup-menu table over a three-row
 * array model. All components are created inside one invokeLater task.
 */
import com.quarivan.pado.ui.swing.BeanSetterExecutePanel;
import com.quarivan.pado.ui.swing.beans.PopupMenuTable;
import com.quarivan.ui.swing.table.ArrayTableModel;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

/**
 * Shows a bean in a BeanSetterExecutePanel, whose execute button prints the
 * edited bean, above a PopupMenuTable whose rows are edited by a right-click.
 */
public class Example
{
	public static class Order
	{
		private String product = "Tea";
		private int quantity = 2;

		public String getProduct()
		{
			return product;
		}

		public void setProduct(String product)
		{
			this.product = product;
		}

		public int getQuantity()
		{
			return quantity;
		}

		public void setQuantity(int quantity)
		{
			this.quantity = quantity;
		}

		/**
		 * When the panel's value is an Order, println shows this text, such as Order[product=Tea,
		 * quantity=2] for an unedited one.
		 */
		public String toString()
		{
			return "Order[product=" + product + ", quantity=" + quantity + "]";
		}
	}

	public static void main(String[] args)
	{
		// Swing components must be created and shown on the event dispatch thread, so the whole
		// setup is queued there.
		SwingUtilities.invokeLater(new Runnable() {
			public void run()
			{
				final BeanSetterExecutePanel beanPanel = new BeanSetterExecutePanel();
				beanPanel.setBeanObject(new Order());
				beanPanel.addExecuteActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e)
					{
						// A failure while building the value is printed here, so it does not
						// escape the button's listener.
						try {
							System.out.println(beanPanel.getValue());
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}
				});
				// Each row is copied to the two-column width, and the quantities are autoboxed to
				// Integer.
				ArrayTableModel model = new ArrayTableModel(new Object[][] { { "Tea", 2 }, { "Milk", 1 }, { "Bread", 3 } },
						new Object[] { "Product", "Quantity" });
				JFrame frame = new JFrame("Example");
				frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
				// Two rows and one column with an 8 pixel vertical gap, so each component gets
				// half the window's height.
				frame.getContentPane().setLayout(new GridLayout(2, 1, 0, 8));
				frame.add(beanPanel);
				frame.add(new JScrollPane(new PopupMenuTable(model)));
				frame.setSize(480, 360);
				frame.setVisible(true);
			}
		});
	}
}
