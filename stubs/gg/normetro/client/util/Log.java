// Stand-in for the plugin framework's log: {} placeholders filled in order; info to stdout, errors to stderr.
package gg.normetro.client.util;

public class Log {
    public static void info(String message, Object... args) {
        System.out.println(format(message, args));
    }

    public static void error(String message, Object... args) {
        System.err.println(format(message, args));
    }

    static String format(String message, Object... args) {
        if (message == null) {
            return "null";
        }
        StringBuilder line = new StringBuilder();
        int from = 0;
        for (Object arg : args) {
            int at = message.indexOf("{}", from);
            if (at < 0) {
                break;
            }
            line.append(message, from, at).append(arg);
            from = at + 2;
        }
        return line.append(message.substring(from)).toString();
    }
}
