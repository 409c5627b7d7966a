// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served by any registry here): only the members this project calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/** A title in a navigator; implementations are Views, told when their page is or stops being current. */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
