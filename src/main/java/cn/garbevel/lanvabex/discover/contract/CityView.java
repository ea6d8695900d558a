package cn.garbevel.lanvabex.discover.contract;

/** The city picker that CityPresenter loads cities and the location for. */
public interface CityView {
}
