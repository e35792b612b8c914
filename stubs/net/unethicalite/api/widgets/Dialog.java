// Stand-in for the client's dialogs: the world's open dialog options; a chosen one is recorded.
package net.unethicalite.api.widgets;

import java.util.Arrays;
import java.util.List;

import net.unethicalite.client.Static;

public class Dialog {
    public static boolean isOpen() {
        return !Static.getClient().dialogOptions.isEmpty();
    }

    public static boolean isViewingOptions() {
        return isOpen();
    }

    public static boolean hasOption(String option) {
        return Static.getClient().dialogOptions.contains(option);
    }

    public static boolean chooseOption(String... options) {
        List<String> open = Static.getClient().dialogOptions;
        return Arrays.stream(options).filter(open::contains).findFirst().map(Dialog::choose).orElse(false);
    }

    /** Chooses the option at that place in the list, counting from 1. */
    public static boolean chooseOption(int index) {
        List<String> open = Static.getClient().dialogOptions;
        return index >= 1 && index <= open.size() && choose(open.get(index - 1));
    }

    private static boolean choose(String option) {
        Static.getClient().act("choose " + option);
        return true;
    }
}
