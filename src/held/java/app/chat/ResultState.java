package app.chat;

import java.util.List;

public abstract class ResultState extends PracticeState {
    public abstract int getScore();
    public abstract String getTitle();
    public abstract List getItems();

    public final List items;
    /**
     * The list is kept as given, not copied.
     */
    public ResultState(List list) {
        this.items = list;
    }
}
