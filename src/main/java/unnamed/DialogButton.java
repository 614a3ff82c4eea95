/*
 * Button roles; the dialog listeners act on ACTION and CANCEL, and any other role only dismisses.
 */
package unnamed;

public enum DialogButton
{
  ACTION, CANCEL, DISMISS;
}
