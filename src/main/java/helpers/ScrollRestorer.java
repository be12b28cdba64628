/*
 * Scrolls the Rehras Sahib screen's scroll view back to its saved scrollPosition. It is posted
 * rather than run at once because a view that is not yet laid out has no content height to scroll
 * within.
 */
package helpers;

import com.zalsafen.rehrassahib.RehrasSahibGurbani;

/**
 * Posted to the scroll view once it is laid out: scrolls back to the saved position.
 */
public final class ScrollRestorer implements Runnable {
    private final RehrasSahibGurbani activity;

    public ScrollRestorer(RehrasSahibGurbani activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // x stays 0, since only the vertical offset is kept.
        activity.scrollView.scrollTo(0, activity.scrollPosition);
    }
}
