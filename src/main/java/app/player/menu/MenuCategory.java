package app.player.menu;

import java.util.ArrayList;
import java.util.List;

/** A category of the menu: its type, shown as its label, and its items. */
public class MenuCategory {

    public String type;
    public List<String> items = new ArrayList<>();
}
