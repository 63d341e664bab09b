package app.dashboard.binding;

import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import java.util.List;

/**
 * Binding of fragment_sandbox_tables (the app mapper's case 17, there named SandboxTablesBinding): its table, which
 * shows each of the bound rows as a row of one cell. Written from the sandbox's table screen and the mapper; no file
 * held it.
 */
public class TableBinding extends ViewDataBinding {
    public final TableLayout table;
    private List<String> rows;
    /** 0x1 the rows, 0x2 a full rebind. */
    private long dirtyFlags = -1L;

    /** The layout's root, the table (slot 0), as the mapper finds it. */
    public TableBinding(View root) {
        super(null, root, 0);
        this.table = (TableLayout) mapBindings(null, root, 1, null, null)[0];
        table.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public List<String> getRows() {
        return rows;
    }

    public void setRows(List<String> rows) {
        this.rows = rows;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        if ((flags & 0x3L) != 0) {
            table.removeAllViews();
            if (rows != null) {
                for (String row : rows) {
                    TableRow tableRow = new TableRow(table.getContext());
                    TextView cell = new TextView(table.getContext());
                    cell.setText(row);
                    tableRow.addView(cell);
                    table.addView(tableRow);
                }
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
