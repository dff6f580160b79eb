/*
 * Runnable that sends a target and two strings to one of five static methods on
 * com.inmobi.media.g6, chosen by mode. Mode 0 calls b, 1 calls e, 2 calls d, 3 calls a, and any
 * other value calls c. The key and value are passed unchanged, in that order, to whichever method
 * is called.
 */
package unnamed;

public final class StringArgTask implements Runnable {
    public final int mode;
    public final com.inmobi.media.g6 target;
    public final String key;
    public final String value;

    public StringArgTask(com.inmobi.media.g6 target, String key, String value, int mode) {
        this.mode = mode;
        this.target = target;
        this.key = key;
        this.value = value;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        com.inmobi.media.g6 target = this.target;
        String value = this.value;
        String key = this.key;
        switch (mode) {
            case 0 -> {
                com.inmobi.media.g6.b(target, key, value);
            }
            case 1 -> {
                com.inmobi.media.g6.e(target, key, value);
            }
            case 2 -> {
                com.inmobi.media.g6.d(target, key, value);
            }
            case 3 -> {
                com.inmobi.media.g6.a(target, key, value);
            }
            default -> {
                com.inmobi.media.g6.c(target, key, value);
            }
        }
    }
}
