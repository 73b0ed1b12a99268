/*
 * Runs a four-stage process from one shared instance. a(Context) stores the context and sets up a
 * g with an h listener, and b() tears that down. Each c() call advances stage by one while
 * b_2.a().f() is true. The stages fill e with device fields and call m.a, start a k task on host
 * plus "/api/v2/realip", and then cancel it and pass e's text to the context, which must be an
 * a_2.
 */
package com.xiaomi.metoknlp.devicediscover;

import android.content.Context;
import android.os.Build;
import android.os.Handler;

import com.xiaomi.metoknlp.a_2;
import com.xiaomi.metoknlp.b_2;

import java.util.ArrayList;
import java.util.HashMap;

public class n
{
  private static String a;
  private static n i;
  private Context h;
  Object b = new Object();
  private h f;
  Handler handler = new b(this);
  d e = new d();
  private g c;
  int stage = 0;
  k g;

  /**
   * Created on first call; later calls return the same instance.
   */
  public static n a()
  {
    if (i == null)
      i = new n();
    return i;
  }

  /**
   * Stores key j.c(h) in e, with its mapped value if present. It then drops j.b(h)'s entry and
   * passes the remaining values to e. Stage advances only if an entry remains.
   */
  private void a(HashMap map)
  {
    if (map == null)
      return;
    String key = j.c(this.h);
    if ((this.e != null) && (key != null))
    {
      this.e.g(key);
      if (map.containsKey(key))
      {
        String value = (String)map.get(key);
        this.e.h(value);
      }
    }
    String ownKey = j.b(this.h);
    if ((ownKey != null) && (map.containsKey(ownKey)))
      map.remove(ownKey);
    if ((this.e != null) && (map.size() > 0))
    {
      ArrayList values = new ArrayList(map.values());
      this.e.a(values);
      c();
    }
  }

  private void e()
  {
    m.a(this.h, this.handler, 0);
  }

  private void f()
  {
    String value = j.d(this.h);
    String valueTwo = j.a(this.h, 2);
    String valueOne = j.a(this.h, 1);
    // If any of the three strings is null, e gets none of these fields, yet stage 1 has already
    // been set.
    if ((value != null) && (valueTwo != null) && (valueOne != null) && (this.e != null))
      this.e.a(Build.MODEL).b(com.xiaomi.metoknlp.a.d.b()).c(value).f(valueTwo).e(valueOne).a(f.a()).b(f.b());
  }

  private void g()
  {
    // Called after stage becomes 2, so this immediately runs the stage-2 step, taking stage to 3
    // and starting the request.
    c();
  }

  private void h()
  {
    if (this.stage == 4)
      if (this.e != null)
      {
        String report = this.e.a().a().toString();
        // Throws ClassCastException unless the context given to a(Context) implements a_2.
        a_2 target = (a_2)this.h;
        target.a(report);
      }
  }

  private void i()
  {
    this.g = new k(this);
    String host = b_2.a().e();
    // The host is kept in the static field a, shared across instances.
    a = host;
    StringBuffer buffer = new StringBuffer(a);
    String url = buffer.append("/api/v2/realip").toString();
    this.g.execute(new String[] { url });
  }

  public void a(Context context)
  {
    this.h = context;
    this.f = new h(this);
    this.c = new g(context);
    this.c.b();
    this.c.a(this.f);
  }

  public void b()
  {
    if (this.c != null)
    {
      this.c.c();
      // Afterwards c is null, so d() does nothing until a(Context) runs again.
      this.c.d();
      this.c = null;
    }
    this.f = null;
  }

  // Steps through the discovery stages, one stage per call.
  void c()
  {
    // While this check is false, no step runs and stage keeps its value.
    if (!b_2.a().f())
      return;
    switch (this.stage)
    {
    case 0:
      // Each case sets stage before running its step, so a step that re-enters c() moves to the
      // next stage instead of repeating this one.
      this.stage = 1;
      f();
      if (this.e != null)
        e();
      break;
    case 1:
      this.stage = 2;
      g();
      break;
    case 2:
      this.stage = 3;
      i();
      break;
    case 3:
      this.stage = 4;
      this.g.cancel(true);
      this.g = null;
      h();
      break;
    }
  }

  public void d()
  {
    if (this.c != null)
      this.c.a();
  }
}
