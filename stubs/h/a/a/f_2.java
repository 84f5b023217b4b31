// Stand-in for the permission library's (hidden name) holder the settings dialog keeps of the
// activity that asked.
package h.a.a;

public interface f_2 {
}
