/*
 * Keeps key/value pairs in two copies: the SharedPreferences named fileName, and the object in g,
 * which k opens from a directory under the external storage root. The constructor checks the
 * storage state, compares timestamps stored in both copies and copies one wholesale over the
 * other. After that, a(key, value) and a(key) write through two editors that c() creates lazily
 * and keeps in h and i, and a() commits them. b(key) reads the SharedPreferences value first and
 * falls back to g.
 */
package com.ta.utdid2.b.a;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.ta.utdid2.a.a.f;

import java.io.File;
import java.util.Map;

/**
 * Key/value store kept in SharedPreferences and mirrored to a copy on external storage.
 * The "t" and "t2" entries hold timestamps used to decide which copy is newer.
 */
public class c {
  private String a = "";
  private String b = "";

  private boolean c = false;
  private boolean d = false;
  private boolean e = false;

  private SharedPreferences f_2 = null;
  private b g = null;

  private SharedPreferences.Editor h = null;
  private b.a i = null;
  private Context j = null;
  private d k = null;

  private boolean l = false;

  public c(Context ctx, String dirName, String fileName, boolean sec, boolean hiddenFile) {
    long localLastModified = 0L;
    long extLastModified = 0L;
    this.c = sec;
    this.l = hiddenFile;
    this.a = fileName;
    this.b = dirName;
    this.j = ctx;
    if (ctx != null) {
      this.f_2 = ctx.getSharedPreferences(fileName, 0);
      localLastModified = this.f_2.getLong("t", 0L);
    }
    String status = null;
    try {
      status = Environment.getExternalStorageState();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    // When f.a(status) is true both flags stay false and external storage is never opened; e is
    // set only for "mounted", d also for "mounted_ro".
    if (!f.a(status))
      if (status.equals("mounted")) {
        this.e = true;
        this.d = true;
      } else if (status.equals("mounted_ro")) {
        this.d = true;
        this.e = false;
      } else {
        this.e = false;
        this.d = false;
      }
    else {
      this.e = false;
      this.d = false;
    }
    if ((this.d) || (this.e)) {
      if ((ctx != null) && (!f.a(dirName))) {
        this.k = c(dirName);
        if (this.k != null)
          try
          {
            this.g = this.k.a(fileName, 0);
            extLastModified = this.g.a("t", 0L);
            if (!hiddenFile) {
              // Outside hidden mode the "t" timestamps pick the direction: the copy with the
              // larger value overwrites the other, and a tie copies local to external. Example:
              // local t=200, external t=100 copies f_2 into g, then g is reopened from k so it
              // reflects what was written.
              if (localLastModified > extLastModified) {
                a(this.f_2, this.g);
                this.g = this.k.a(fileName, 0);
              } else if (localLastModified < extLastModified) {
                a(this.g, this.f_2);
                this.f_2 = ctx.getSharedPreferences(fileName, 0);
              } else if (localLastModified == extLastModified) {
                a(this.f_2, this.g);
                this.g = this.k.a(fileName, 0);
              }
            }
            else
            {
              // in hidden mode the "t2" timestamps decide the direction of the copy
              localLastModified = this.f_2.getLong("t2", 0L);
              extLastModified = this.g.a("t2", 0L);
              // A side whose t2 is 0 is always the target, otherwise the side with the smaller t2
              // is the source. Example: local 100, external 300 copies local over external; local
              // 0, external 300 copies external over local; both 0 copies local over external.
              if ((localLastModified < extLastModified) && (localLastModified > 0L)) {
                a(this.f_2, this.g);
                this.g = this.k.a(fileName, 0);
              } else if ((localLastModified > extLastModified) && (extLastModified > 0L)) {
                a(this.g, this.f_2);
                this.f_2 = ctx.getSharedPreferences(fileName, 0);
              } else if ((localLastModified == 0L) && (extLastModified > 0L)) {
                a(this.g, this.f_2);
                this.f_2 = ctx.getSharedPreferences(fileName, 0);
              } else if ((extLastModified == 0L) && (localLastModified > 0L)) {
                a(this.f_2, this.g);
                this.g = this.k.a(fileName, 0);
              } else if (localLastModified == extLastModified) {
                a(this.f_2, this.g);
                this.g = this.k.a(fileName, 0);
              }
            }
          }
          catch (Exception ex)
          {
          }
      }
    }
    // A fresh t2 is written to both copies when the two values differ or are both zero; in hidden
    // mode only when both are zero, so an existing t2 is kept there. After the hidden branch these
    // variables hold t2, not t.
    if ((localLastModified != extLastModified) || ((localLastModified == 0L) && (extLastModified == 0L))) {
      long lastModified = System.currentTimeMillis();
      if ((!this.l) || ((this.l) && (localLastModified == 0L) && (extLastModified == 0L))) {
        if (this.f_2 != null) {
          SharedPreferences.Editor editor = this.f_2.edit();
          editor.putLong("t2", lastModified);
          editor.commit();
        }
        try {
          if (this.g != null) {
            b.a extEditor = this.g.c();
            extEditor.a("t2", lastModified);
            extEditor.b();
          }
        }
        catch (Exception ex)
        {
        }
      }
    }
  }

  /**
   * Also stores the new object in k; when d(dirName) returns null, k is left as it was and null is
   * returned.
   */
  private d c(String dirName) {
    File dir = d(dirName);
    if (dir != null) {
      this.k = new d(dir.getAbsolutePath());
      return this.k;
    }
    return null;
  }

  private File d(String dirName) {
    File file = Environment.getExternalStorageDirectory();
    if (file != null) {
      // Example: with root /storage/x and dirName "abc" the path is /storage/x/abc, created with
      // mkdirs when it does not exist yet.
      File savePath = new File(String.format("%s%s%s", new Object[] { file.getAbsolutePath(), File.separator, dirName }));

      if (!savePath.exists()) {
        savePath.mkdirs();
      }
      return savePath;
    }
    return null;
  }

  /**
   * Calls editor.a() before refilling external from every local entry, then editor.b(). Only
   * String, Integer, Long, Float and Boolean values are carried over, so string sets are skipped.
   */
  private void a(SharedPreferences localPrefs, b external) {
    if ((localPrefs == null) || (external == null))
      return;
    b.a editor = external.c();
    if (editor != null) {
      editor.a();

      for (Map.Entry p : localPrefs.getAll().entrySet()) {
        String key = (String)p.getKey();
        Object o = p.getValue();
        if ((o instanceof String)) {
          editor.a(key, (String)o);
        } else if ((o instanceof Integer)) {
          editor.a(key, ((Integer)o).intValue());
        } else if ((o instanceof Long)) {
          editor.a(key, ((Long)o).longValue());
        } else if ((o instanceof Float)) {
          editor.a(key, ((Float)o).floatValue());
        } else if ((o instanceof Boolean)) {
          editor.a(key, ((Boolean)o).booleanValue());
        }

      }

      editor.b();
    }
  }

  /**
   * Reverse direction: clears the local preferences, refills them from external.b() and writes
   * them with a synchronous commit; values of other types are skipped.
   */
  private void a(b external, SharedPreferences localPrefs) {
    if ((external == null) || (localPrefs == null))
      return;
    SharedPreferences.Editor editor = localPrefs.edit();
    if (editor != null) {
      editor.clear();

      for (Map.Entry p : external.b().entrySet()) {
        String key = (String)p.getKey();
        Object o = p.getValue();
        if ((o instanceof String)) {
          editor.putString(key, (String)o);
        } else if ((o instanceof Integer)) {
          editor.putInt(key, ((Integer)o).intValue());
        } else if ((o instanceof Long)) {
          editor.putLong(key, ((Long)o).longValue());
        } else if ((o instanceof Float)) {
          editor.putFloat(key, ((Float)o).floatValue());
        } else if ((o instanceof Boolean)) {
          editor.putBoolean(key, ((Boolean)o).booleanValue());
        }

      }

      editor.commit();
    }
  }

  /**
   * Returns g.a(), calling a() when that is false; returns false when g is null.
   */
  private boolean b()
  {
    if (this.g != null) {
      boolean flushed = this.g.a();
      if (!flushed) {
        a();
      }
      return flushed;
    }
    return false;
  }

  private void c()
  {
    // h is opened once; i only when e is set, so on read-only or absent external storage writes go
    // to SharedPreferences alone.
    if ((this.h == null) && (this.f_2 != null)) {
      this.h = this.f_2.edit();
    }
    if ((this.e) && (this.i == null) && (this.g != null))
    {
      this.i = this.g.c();
    }
    b();
  }

  public void a(String key, String value) {
    // Keys for which f.a is true and the key "t" are ignored, because a() writes "t" itself as its
    // commit time.
    if ((f.a(key)) || (key.equals("t")))
      return;
    c();
    if (this.h != null) {
      this.h.putString(key, value);
    }
    if (this.i != null)
      this.i.a(key, value);
  }

  public void a(String key)
  {
    if ((f.a(key)) || (key.equals("t")))
      return;
    // Removal follows the same key rules as a(key, value); nothing is persisted until a() runs.
    c();
    if (this.h != null) {
      this.h.remove(key);
    }
    if (this.i != null)
      this.i.a(key);
  }

  public boolean a()
  {
    boolean result = true;

    String status = null;
    long now = System.currentTimeMillis();

    // Outside hidden mode "t" is stamped with the current time before commit; result reflects this
    // commit unless the external step below reports failure.
    if (this.h != null)
    {
      if ((!this.l) && (this.f_2 != null)) {
        this.h.putLong("t", now);
      }
      result = this.h.commit();
    }
    if ((this.f_2 != null) && (this.j != null))
      this.f_2 = this.j.getSharedPreferences(this.a, 0);
    try
    {
      status = Environment.getExternalStorageState();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    if (!f.a(status)) {
      if (status.equals("mounted"))
      {
        // If g was never opened, it is opened now and filled in the direction l selects (local to
        // external unless hidden), and i is created for later writes; otherwise i.b() is called
        // and a false return makes a() return false.
        if (this.g == null) {
          d ed = c(this.b);
          if (ed != null) {
            this.g = ed.a(this.a, 0);
            if (!this.l) {
              a(this.f_2, this.g);
            }
            else {
              a(this.g, this.f_2);
            }
            this.i = this.g.c();
          }
        } else if ((this.i != null) && 
          (!this.i.b())) {
          result = false;
        }

      }

      // g is reopened from k so later reads see the committed data; failures here are swallowed.
      if ((status.equals("mounted")) || ((status.equals("mounted_ro")) && (this.g != null))) {
        try
        {
          if (this.k != null) {
            this.g = this.k.a(this.a, 0);
          }
        }
        catch (Exception ex)
        {
        }

      }

    }

    return result;
  }

  public String b(String key)
  {
    // b() runs first and may call a(). An empty local value counts as missing, so g is consulted;
    // with neither source the result is "", never null.
    b();
    if (this.f_2 != null) {
      String value = this.f_2.getString(key, "");
      if (!f.a(value))
        return value;
    }
    if (this.g != null) {
      return this.g.a(key, "");
    }

    return "";
  }
}
