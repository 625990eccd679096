/*
 * Declares an interface in which b(int) and a(View) return the interface itself, so those calls
 * can be chained; the other methods take no argument except the void a(int).
 */
package com.actionbarsherlock.b;

import android.graphics.drawable.Drawable;
import android.view.View;

public interface h
{
	public abstract h b(int value);
	public abstract Drawable a();
	public abstract c g();
	public abstract boolean d();
	public abstract boolean e();
	public abstract h a(View view);
	public abstract boolean h();
	public abstract boolean i();
	public abstract void a(int value);
	public abstract int b();
	public abstract k c();
	public abstract View f();
}
