/*
 * Opens a site's verification screen for screen tests, with or without the macro flag. Before each
 * test it starts the backend and builds the screen through Site, and after each test it tears the
 * screen down and then stops the backend. The FTP rule runs its own server around both.
 */
package chinamobile.gc.com.danzhan.fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.robolectric.android.controller.ActivityController;

import backend.BackendServer;
import chinamobile.gc.com.FtpServerRule;
import chinamobile.gc.com.danzhan.Site;
import chinamobile.gc.com.danzhan.activity.DanZhanActivity;

/** The verification screen of a site open, against the backend stand-in and the FTP server. */
public abstract class SiteVerification {

    @Rule
    public final FtpServerRule ftp = new FtpServerRule();
    private final boolean macro;
    private BackendServer backend;
    private ActivityController<DanZhanActivity> screen;
    protected DanZhanActivity activity;

    /**
     * Subclasses fix the flag once, and open passes it to Site.verify for every test.
     */
    protected SiteVerification(boolean macro) {
        this.macro = macro;
    }

    @Before
    public void open() throws Exception {
        backend = Site.backend();
        screen = Site.verify(macro);
        activity = screen.get();
    }

    @After
    public void close() {
        // The screen goes through pause, stop and destroy in lifecycle order before the backend is
        // stopped.
        screen.pause().stop().destroy();
        backend.stop();
    }
}
