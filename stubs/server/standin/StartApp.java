/*
 * The start command's launcher. Robolectric is the Android host here; this does the host's part and
 * no more: it starts the stand-in server, starts MainActivity under Robolectric and prints what the
 * first screen shows (the tab labels, and the categories and shops the home list got). Given a screen
 * of the activity package and key=value extras instead, it starts that screen with those extras.
 */
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import pritalia.tmteam.cn.hyduser.R;
import pritalia.tmteam.cn.hyduser.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class StartApp {
    public static void main(String[] args) {
        // the run below happens in Robolectric's sandbox: hand the arguments over as a property
        System.setProperty("start.screen", String.join(" ", args));
        Result result = JUnitCore.runClasses(StartApp.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    private static View laidOut(RecyclerView list, int position) throws InterruptedException {
        list.scrollToPosition(position);
        for (int i = 0; i < 200 && list.getLayoutManager().findViewByPosition(position) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static String texts(ViewGroup group, int id) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = id == 0 ? group.getChildAt(i) : group.getChildAt(i).findViewById(id);
            out.append(' ').append(((TextView) child).getText());
        }
        return out.toString();
    }

    @Test
    public void start() throws Exception {
        ShopServer.start();
        String[] screen = System.getProperty("start.screen").trim().split(" ");
        if (!screen[0].isEmpty()) {
            startScreen(screen);
            return;
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("tabs:" + texts(activity.findViewById(R.id.main_tabs), 0));
        RecyclerView home = activity.findViewById(R.id.homelayout);
        View categories = laidOut(home, 1);
        View shops = laidOut(home, 3);
        if (categories == null || shops == null) {
            System.out.println("home list: empty (no answer from the server)");
            return;
        }
        System.out.println("categories:" + texts(categories.findViewById(R.id.gv_channel), R.id.tv_channel));
        System.out.println("shops:" + texts(shops.findViewById(R.id.shoplistitem), R.id.shopname));
    }

    private static void startScreen(String[] screen) throws Exception {
        Intent intent = new Intent();
        for (int i = 1; i < screen.length; i++) {
            String[] extra = screen[i].split("=", 2);
            intent.putExtra(extra[0], extra[1]);
        }
        Class<? extends Activity> type = Class.forName(MainActivity.class.getPackage().getName() + "." + screen[0])
                .asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        System.out.println(screen[0] + (activity.isFinishing() ? " finished" : " still open")
                + "; last toast: " + ShadowToast.getTextOfLatestToast());
    }
}
