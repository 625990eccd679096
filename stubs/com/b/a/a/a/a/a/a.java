package com.b.a.a.a.a.a;

import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.actionbarsherlock.b.c;
import com.actionbarsherlock.b.f;
import com.actionbarsherlock.b.h;
import com.actionbarsherlock.b.k;

/**
 * Stand-in for the outside action-bar library's activity: a RoboGuice fragment activity whose
 * action bar and options-menu hooks hand on to the framework's.
 */
public class a extends roboguice.activity.RoboFragmentActivity {

    /** The screen's action bar. */
    public com.actionbarsherlock.a.a b() {
        return new com.actionbarsherlock.a.a(getActionBar());
    }

    public boolean a(f menu) {
        return true;
    }

    public boolean a(h item) {
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return a(new f(menu));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return a(new Item(item)) || super.onOptionsItemSelected(item);
    }

    /** A framework menu item seen as the library's item; only b(), the item id, is read by the app. */
    private static class Item implements h {
        private final MenuItem item;

        Item(MenuItem item) {
            this.item = item;
        }

        public int b() {
            return item.getItemId();
        }

        public h b(int value) { return this; }
        public Drawable a() { return null; }
        public c g() { return null; }
        public boolean d() { return false; }
        public boolean e() { return false; }
        public h a(View view) { return this; }
        public boolean h() { return false; }
        public boolean i() { return false; }
        public void a(int value) { }
        public k c() { return null; }
        public View f() { return null; }
    }
}
