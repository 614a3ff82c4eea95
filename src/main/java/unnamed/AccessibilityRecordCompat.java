/*
 * Wraps an opaque accessibility record object and routes every setter through one implementation
 * chosen once by platform level. On level 14 and above the calls reach AccessibilityRecordHelper;
 * below that a stub turns every call into nothing and obtain yields null. Equality and hashing are
 * delegated to the wrapped object, so two wrappers around the same record compare equal.
 */
package unnamed;

import android.os.Build;

public class AccessibilityRecordCompat
{
  /**
   * Set once in the static initializer before any instance exists, and shared by all wrappers.
   */
  private static AccessibilityRecordImpl IMPL = null;
  private final Object record;

  static
  {
    // Checked from the highest level down. Api16Impl and Api15Impl add nothing over Api14Impl, so
    // levels 14 to 16 and above all behave alike.
    if (Build.VERSION.SDK_INT >= 16)
    {
      IMPL = new Api16Impl();
    }
    else if (Build.VERSION.SDK_INT >= 15)
    {
      IMPL = new Api15Impl();
    }
    else if (Build.VERSION.SDK_INT >= 14)
    {
      IMPL = new Api14Impl();
    }
    else
    {
      IMPL = new StubImpl();
    }
  }

  /**
   * The object is stored as given, with no type check; a setter casts it only when a real
   * implementation is active.
   */
  public AccessibilityRecordCompat(Object paramObject)
  {
    this.record = paramObject;
  }

  public static AccessibilityRecordCompat obtain()
  {
    // On the stub path the wrapper holds null, and its setters then do nothing.
    return new AccessibilityRecordCompat(IMPL.obtain());
  }

  public void setFromIndex(int paramInt)
  {
    IMPL.setFromIndex(this.record, paramInt);
  }

  public void setItemCount(int paramInt)
  {
    IMPL.setItemCount(this.record, paramInt);
  }

  public void setScrollable(boolean paramBoolean)
  {
    IMPL.setScrollable(this.record, paramBoolean);
  }

  public void setToIndex(int paramInt)
  {
    IMPL.setToIndex(this.record, paramInt);
  }

  @Override
  public int hashCode()
  {
    // A null record hashes to 0, which matches equals treating two null records as equal.
    if (this.record == null)
    {
      return 0;
    }
    return this.record.hashCode();
  }

  @Override
  public boolean equals(Object paramObject)
  {
    if (this == paramObject)
    {
      return true;
    }
    if (paramObject == null)
    {
      return false;
    }
    // Requires an exact class match, so a subclass instance never equals a base instance.
    if (getClass() != paramObject.getClass())
    {
      return false;
    }
    AccessibilityRecordCompat other = (AccessibilityRecordCompat)paramObject;
    if (this.record == null)
    {
      if (other.record != null)
      {
        return false;
      }
    }
    else if (!this.record.equals(other.record))
    {
      return false;
    }
    return true;
  }

  /**
   * Each setter takes the raw record as its first argument, which keeps platform types out of the
   * wrapper.
   */
  static abstract interface AccessibilityRecordImpl
  {
    public abstract Object obtain();

    public abstract void setFromIndex(Object paramObject, int paramInt);

    public abstract void setItemCount(Object paramObject, int paramInt);

    public abstract void setScrollable(Object paramObject, boolean paramBoolean);

    public abstract void setToIndex(Object paramObject, int paramInt);
  }

  static class Api14Impl extends AccessibilityRecordCompat.StubImpl
  {
    @Override
    public Object obtain()
    {
      return AccessibilityRecordHelper.obtain();
    }

    @Override
    public void setFromIndex(Object paramObject, int paramInt)
    {
      AccessibilityRecordHelper.setFromIndex(paramObject, paramInt);
    }

    @Override
    public void setItemCount(Object paramObject, int paramInt)
    {
      AccessibilityRecordHelper.setItemCount(paramObject, paramInt);
    }

    @Override
    public void setScrollable(Object paramObject, boolean paramBoolean)
    {
      AccessibilityRecordHelper.setScrollable(paramObject, paramBoolean);
    }

    @Override
    public void setToIndex(Object paramObject, int paramInt)
    {
      AccessibilityRecordHelper.setToIndex(paramObject, paramInt);
    }
  }

  static class Api15Impl extends AccessibilityRecordCompat.Api14Impl
  {
  }

  static class Api16Impl extends AccessibilityRecordCompat.Api15Impl
  {
  }

  /**
   * Every method here is a no-op; Api14Impl overrides all of them.
   */
  static class StubImpl
    implements AccessibilityRecordCompat.AccessibilityRecordImpl
  {
    @Override
    public Object obtain()
    {
      return null;
    }

    @Override
    public void setFromIndex(Object paramObject, int paramInt)
    {
    }

    @Override
    public void setItemCount(Object paramObject, int paramInt)
    {
    }

    @Override
    public void setScrollable(Object paramObject, boolean paramBoolean)
    {
    }

    @Override
    public void setToIndex(Object paramObject, int paramInt)
    {
    }
  }
}
