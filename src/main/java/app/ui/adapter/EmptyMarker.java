package app.ui.adapter;

/**
 * 不含任何成员的标记类
 */
public class EmptyMarker {

}
