/*
 * Holds typed references to every view with an ID in the fragment_my_accounts layout, so callers
 * reach them as final fields instead of looking each one up. Control enters through one of the
 * static inflate methods, which build the view tree, or through bind when a tree already exists.
 * Both end in bind, which looks up every ID under the root and stops at the first one it cannot
 * find. The private constructor only stores what bind found, and getRoot hands back the layout's
 * top-level view. No state is shared beyond the final fields of each instance, so a binding is
 * fixed once built.
 */
package com.velrilia.data.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velrilia.data.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;

/**
 * Implements the AndroidX ViewBinding contract, whose single requirement is getRoot. Instances can
 * only be obtained through bind or inflate, because the constructor is private. Each public field
 * is set exactly once and never reassigned, so holding a binding keeps every listed view reachable
 * for as long as the binding lives.
 */
public final class FragmentMyAccountsBinding implements ViewBinding {
  /**
   * Top of the layout's tree and the value getRoot returns. It is typed ConstraintLayout because
   * bind casts the view it receives to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnBarChat;

  @NonNull
  public final ImageButton btnLineChat;

  /**
   * BarChart, LineChart and PieChart come from the MPAndroidChart library, so the layout must
   * declare those classes for the lookups in bind to produce these types.
   */
  @NonNull
  public final BarChart chartAqiBarHistoryData;

  @NonNull
  public final LineChart chartAqiLineHistoryData;

  @NonNull
  public final LineChart chartAqiLineIndoorOutdoor;

  @NonNull
  public final ConstraintLayout clCartView;

  @NonNull
  public final ConstraintLayout clHistoricalData;

  @NonNull
  public final ConstraintLayout clIndoorOutdoor;

  @NonNull
  public final ConstraintLayout clParticle;

  /**
   * These are ConstraintLayout Group helpers, which apply visibility and elevation changes to
   * every view they reference. They are not parents of those views, so setting a Group's
   * visibility affects views that sit elsewhere in the tree.
   */
  @NonNull
  public final Group gpHistoricalChart;

  @NonNull
  public final Group groupDates;

  @NonNull
  public final Group groupHistoricalData;

  @NonNull
  public final ImageView ivAqiImage;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final ImageView ivGrid;

  @NonNull
  public final ImageView ivLabIcon;

  @NonNull
  public final ImageView ivParticleLogo;

  @NonNull
  public final ImageView ivPerson;

  @NonNull
  public final PieChart piechartParticalsCount;

  @NonNull
  public final RelativeLayout rlAqlArrow;

  @NonNull
  public final RelativeLayout rlAqlWork;

  @NonNull
  public final RecyclerView rvIndoorOutdoor;

  @NonNull
  public final RecyclerView rvParticals;

  @NonNull
  public final RecyclerView rvRealTimeData;

  @NonNull
  public final AppCompatTextView tvAqiDownArrow;

  @NonNull
  public final AppCompatTextView tvAqiName;

  @NonNull
  public final AppCompatTextView tvAqiValue;

  @NonNull
  public final AppCompatTextView tvCardName;

  @NonNull
  public final AppCompatTextView tvChartTitle;

  @NonNull
  public final AppCompatTextView tvCurrentPreDate;

  @NonNull
  public final AppCompatTextView tvDateTime;

  @NonNull
  public final AppCompatTextView tvHistTime;

  @NonNull
  public final AppCompatTextView tvHistoricalData;

  @NonNull
  public final AppCompatTextView tvHistoryPreDate;

  @NonNull
  public final AppCompatTextView tvIndoorLedgend;

  @NonNull
  public final AppCompatTextView tvIoCurDate;

  @NonNull
  public final AppCompatTextView tvIoNoChartAvailable;

  @NonNull
  public final AppCompatTextView tvIoPreDate;

  @NonNull
  public final AppCompatTextView tvIoTime;

  @NonNull
  public final AppCompatTextView tvLastUpdated;

  @NonNull
  public final AppCompatTextView tvListType;

  @NonNull
  public final AppCompatTextView tvLocation;

  @NonNull
  public final AppCompatTextView tvNestestDevice;

  /**
   * Declared as a plain TextView, not an AppCompatTextView like most text fields here, so only the
   * TextView API is available on it without a cast.
   */
  @NonNull
  public final TextView tvNestestDeviceSelect;

  /**
   * Despite the tv prefix this field is a Spinner, so it is an AdapterView that needs an adapter
   * rather than a text view. Code that treats it as text will not compile.
   */
  @NonNull
  public final Spinner tvNestestDeviceSelect1;

  /**
   * Also a plain TextView rather than AppCompatTextView, matching whatever class the layout
   * declares for this ID.
   */
  @NonNull
  public final TextView tvNoHistoricalDataFound;

  @NonNull
  public final AppCompatTextView tvNoParticlesAvailable;

  @NonNull
  public final AppCompatTextView tvOurDevice;

  @NonNull
  public final AppCompatTextView tvOurDeviceName;

  @NonNull
  public final AppCompatTextView tvOutdoorLedgend;

  @NonNull
  public final AppCompatTextView tvParticalsCount;

  @NonNull
  public final AppCompatTextView tvRealTimeData;

  @NonNull
  public final AppCompatTextView tvVs;

  @NonNull
  public final AppCompatTextView tvWeatherType;

  @NonNull
  public final AppCompatTextView tvWorkDownArrow;

  /**
   * Typed only as View, so just the base View API is exposed; these views are reached for
   * properties such as visibility, size or background rather than content.
   */
  @NonNull
  public final View viewGradientScale;

  @NonNull
  public final View viewIndoor;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLineIndoor;

  @NonNull
  public final View viewLineParticle;

  @NonNull
  public final View viewOutdoor;

  @NonNull
  public final View viewVerLine;

  @NonNull
  public final View vsLine;

  /**
   * Reached only from bind, which has already checked that every argument is non-null. The
   * parameter order must stay identical to the argument list in bind's final call, because most
   * neighbouring parameters share a type. Swapping two of them would still compile but would point
   * fields at the wrong views.
   */
  private FragmentMyAccountsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnBarChat, @NonNull ImageButton btnLineChat,
      @NonNull BarChart chartAqiBarHistoryData, @NonNull LineChart chartAqiLineHistoryData,
      @NonNull LineChart chartAqiLineIndoorOutdoor, @NonNull ConstraintLayout clCartView,
      @NonNull ConstraintLayout clHistoricalData, @NonNull ConstraintLayout clIndoorOutdoor,
      @NonNull ConstraintLayout clParticle, @NonNull Group gpHistoricalChart,
      @NonNull Group groupDates, @NonNull Group groupHistoricalData, @NonNull ImageView ivAqiImage,
      @NonNull ImageView ivExpand, @NonNull ImageView ivGrid, @NonNull ImageView ivLabIcon,
      @NonNull ImageView ivParticleLogo, @NonNull ImageView ivPerson,
      @NonNull PieChart piechartParticalsCount, @NonNull RelativeLayout rlAqlArrow,
      @NonNull RelativeLayout rlAqlWork, @NonNull RecyclerView rvIndoorOutdoor,
      @NonNull RecyclerView rvParticals, @NonNull RecyclerView rvRealTimeData,
      @NonNull AppCompatTextView tvAqiDownArrow, @NonNull AppCompatTextView tvAqiName,
      @NonNull AppCompatTextView tvAqiValue, @NonNull AppCompatTextView tvCardName,
      @NonNull AppCompatTextView tvChartTitle, @NonNull AppCompatTextView tvCurrentPreDate,
      @NonNull AppCompatTextView tvDateTime, @NonNull AppCompatTextView tvHistTime,
      @NonNull AppCompatTextView tvHistoricalData, @NonNull AppCompatTextView tvHistoryPreDate,
      @NonNull AppCompatTextView tvIndoorLedgend, @NonNull AppCompatTextView tvIoCurDate,
      @NonNull AppCompatTextView tvIoNoChartAvailable, @NonNull AppCompatTextView tvIoPreDate,
      @NonNull AppCompatTextView tvIoTime, @NonNull AppCompatTextView tvLastUpdated,
      @NonNull AppCompatTextView tvListType, @NonNull AppCompatTextView tvLocation,
      @NonNull AppCompatTextView tvNestestDevice, @NonNull TextView tvNestestDeviceSelect,
      @NonNull Spinner tvNestestDeviceSelect1, @NonNull TextView tvNoHistoricalDataFound,
      @NonNull AppCompatTextView tvNoParticlesAvailable, @NonNull AppCompatTextView tvOurDevice,
      @NonNull AppCompatTextView tvOurDeviceName, @NonNull AppCompatTextView tvOutdoorLedgend,
      @NonNull AppCompatTextView tvParticalsCount, @NonNull AppCompatTextView tvRealTimeData,
      @NonNull AppCompatTextView tvVs, @NonNull AppCompatTextView tvWeatherType,
      @NonNull AppCompatTextView tvWorkDownArrow, @NonNull View viewGradientScale,
      @NonNull View viewIndoor, @NonNull View viewLine, @NonNull View viewLineIndoor,
      @NonNull View viewLineParticle, @NonNull View viewOutdoor, @NonNull View viewVerLine,
      @NonNull View vsLine) {
    // Plain field stores with no further lookups or checks. This is why bind must finish every
    // lookup before construction rather than letting the binding resolve views lazily.
    this.rootView = rootView;
    this.btnBarChat = btnBarChat;
    this.btnLineChat = btnLineChat;
    this.chartAqiBarHistoryData = chartAqiBarHistoryData;
    this.chartAqiLineHistoryData = chartAqiLineHistoryData;
    this.chartAqiLineIndoorOutdoor = chartAqiLineIndoorOutdoor;
    this.clCartView = clCartView;
    this.clHistoricalData = clHistoricalData;
    this.clIndoorOutdoor = clIndoorOutdoor;
    this.clParticle = clParticle;
    this.gpHistoricalChart = gpHistoricalChart;
    this.groupDates = groupDates;
    this.groupHistoricalData = groupHistoricalData;
    this.ivAqiImage = ivAqiImage;
    this.ivExpand = ivExpand;
    this.ivGrid = ivGrid;
    this.ivLabIcon = ivLabIcon;
    this.ivParticleLogo = ivParticleLogo;
    this.ivPerson = ivPerson;
    this.piechartParticalsCount = piechartParticalsCount;
    this.rlAqlArrow = rlAqlArrow;
    this.rlAqlWork = rlAqlWork;
    this.rvIndoorOutdoor = rvIndoorOutdoor;
    this.rvParticals = rvParticals;
    this.rvRealTimeData = rvRealTimeData;
    this.tvAqiDownArrow = tvAqiDownArrow;
    this.tvAqiName = tvAqiName;
    this.tvAqiValue = tvAqiValue;
    this.tvCardName = tvCardName;
    this.tvChartTitle = tvChartTitle;
    this.tvCurrentPreDate = tvCurrentPreDate;
    this.tvDateTime = tvDateTime;
    this.tvHistTime = tvHistTime;
    this.tvHistoricalData = tvHistoricalData;
    this.tvHistoryPreDate = tvHistoryPreDate;
    this.tvIndoorLedgend = tvIndoorLedgend;
    this.tvIoCurDate = tvIoCurDate;
    this.tvIoNoChartAvailable = tvIoNoChartAvailable;
    this.tvIoPreDate = tvIoPreDate;
    this.tvIoTime = tvIoTime;
    this.tvLastUpdated = tvLastUpdated;
    this.tvListType = tvListType;
    this.tvLocation = tvLocation;
    this.tvNestestDevice = tvNestestDevice;
    this.tvNestestDeviceSelect = tvNestestDeviceSelect;
    this.tvNestestDeviceSelect1 = tvNestestDeviceSelect1;
    this.tvNoHistoricalDataFound = tvNoHistoricalDataFound;
    this.tvNoParticlesAvailable = tvNoParticlesAvailable;
    this.tvOurDevice = tvOurDevice;
    this.tvOurDeviceName = tvOurDeviceName;
    this.tvOutdoorLedgend = tvOutdoorLedgend;
    this.tvParticalsCount = tvParticalsCount;
    this.tvRealTimeData = tvRealTimeData;
    this.tvVs = tvVs;
    this.tvWeatherType = tvWeatherType;
    this.tvWorkDownArrow = tvWorkDownArrow;
    this.viewGradientScale = viewGradientScale;
    this.viewIndoor = viewIndoor;
    this.viewLine = viewLine;
    this.viewLineIndoor = viewLineIndoor;
    this.viewLineParticle = viewLineParticle;
    this.viewOutdoor = viewOutdoor;
    this.viewVerLine = viewVerLine;
    this.vsLine = vsLine;
  }

  /**
   * Returns the same ConstraintLayout instance that bind received, so the tree the caller attaches
   * or returns is the one whose children these fields point at.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the layout's root gets no LayoutParams from a container. Attributes such
   * as layout_width on the root are therefore not applied until some caller adds the view to a
   * parent.
   */
  @NonNull
  public static FragmentMyAccountsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent may be null only when attachToParent is false. With a null parent and true, the
   * addView call below throws NullPointerException.
   */
  @NonNull
  public static FragmentMyAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when the caller asked to attach.
    // LayoutInflater.inflate with true would return the parent instead of the new root, and bind
    // needs the root itself. The parent is still passed so the root's layout attributes are
    // resolved against it.
    View root = inflater.inflate(R.layout.fragment_my_accounts, parent, false);
    // Attaching is done by hand after inflation, so the new root ends up as the last child of the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any view missing from the freshly inflated layout surfaces here as the NullPointerException
    // that bind throws. In that case the root stays attached to the parent if it was added above.
    return bind(root);
  }

  /**
   * Accepts any view whose tree contains the layout's IDs, such as one inflated elsewhere. The
   * argument must itself be a ConstraintLayout, or the cast at the end throws ClassCastException
   * after every lookup has succeeded.
   */
  @NonNull
  public static FragmentMyAccountsBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up. When the block is left early it still names the
    // lookup that failed, so the error message can report it.
    int id;
    // A labeled block used as an early exit. Every null check breaks out to the code after the
    // block, while the success path returns from inside and never reaches it.
    missingId: {
      // findViewById also matches rootView itself, not just its descendants, and returns the first
      // match in the tree. If an ID appears twice, this field gets whichever view the search finds
      // first.
      id = R.id.btn_bar_chat;
      // findViewById returns its result as whatever type the variable declares. If the layout
      // declares a different class for this ID, the assignment throws ClassCastException rather
      // than returning null.
      ImageButton btnBarChat = rootView.findViewById(id);
      // A null result means this ID is absent from the tree. Later lookups are skipped, so only
      // the first missing ID is ever reported, even when several are absent.
      if (btnBarChat == null) {
        break missingId;
      }

      id = R.id.btn_line_chat;
      ImageButton btnLineChat = rootView.findViewById(id);
      if (btnLineChat == null) {
        break missingId;
      }

      id = R.id.chart_aqi_bar_history_data;
      BarChart chartAqiBarHistoryData = rootView.findViewById(id);
      if (chartAqiBarHistoryData == null) {
        break missingId;
      }

      id = R.id.chart_aqi_line_history_data;
      LineChart chartAqiLineHistoryData = rootView.findViewById(id);
      if (chartAqiLineHistoryData == null) {
        break missingId;
      }

      id = R.id.chart_aqi_line_indoor_outdoor;
      LineChart chartAqiLineIndoorOutdoor = rootView.findViewById(id);
      if (chartAqiLineIndoorOutdoor == null) {
        break missingId;
      }

      id = R.id.cl_cart_view;
      ConstraintLayout clCartView = rootView.findViewById(id);
      if (clCartView == null) {
        break missingId;
      }

      id = R.id.cl_historical_data;
      ConstraintLayout clHistoricalData = rootView.findViewById(id);
      if (clHistoricalData == null) {
        break missingId;
      }

      id = R.id.cl_indoor_outdoor;
      ConstraintLayout clIndoorOutdoor = rootView.findViewById(id);
      if (clIndoorOutdoor == null) {
        break missingId;
      }

      id = R.id.cl_particle;
      ConstraintLayout clParticle = rootView.findViewById(id);
      if (clParticle == null) {
        break missingId;
      }

      id = R.id.gp_historical_chart;
      Group gpHistoricalChart = rootView.findViewById(id);
      if (gpHistoricalChart == null) {
        break missingId;
      }

      id = R.id.group_dates;
      Group groupDates = rootView.findViewById(id);
      if (groupDates == null) {
        break missingId;
      }

      id = R.id.group_historical_data;
      Group groupHistoricalData = rootView.findViewById(id);
      if (groupHistoricalData == null) {
        break missingId;
      }

      id = R.id.iv_aqi_image;
      ImageView ivAqiImage = rootView.findViewById(id);
      if (ivAqiImage == null) {
        break missingId;
      }

      id = R.id.iv_expand;
      ImageView ivExpand = rootView.findViewById(id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.iv_grid;
      ImageView ivGrid = rootView.findViewById(id);
      if (ivGrid == null) {
        break missingId;
      }

      id = R.id.iv_lab_icon;
      ImageView ivLabIcon = rootView.findViewById(id);
      if (ivLabIcon == null) {
        break missingId;
      }

      id = R.id.iv_particle_logo;
      ImageView ivParticleLogo = rootView.findViewById(id);
      if (ivParticleLogo == null) {
        break missingId;
      }

      id = R.id.iv_person;
      ImageView ivPerson = rootView.findViewById(id);
      if (ivPerson == null) {
        break missingId;
      }

      // MPAndroidChart's PieChart. As with the other charts, a different class in the layout for
      // this ID fails at this assignment with ClassCastException, not at the null check.
      id = R.id.piechart_particals_count;
      PieChart piechartParticalsCount = rootView.findViewById(id);
      if (piechartParticalsCount == null) {
        break missingId;
      }

      id = R.id.rl_aql_arrow;
      RelativeLayout rlAqlArrow = rootView.findViewById(id);
      if (rlAqlArrow == null) {
        break missingId;
      }

      id = R.id.rl_aql_work;
      RelativeLayout rlAqlWork = rootView.findViewById(id);
      if (rlAqlWork == null) {
        break missingId;
      }

      id = R.id.rv_indoor_outdoor;
      RecyclerView rvIndoorOutdoor = rootView.findViewById(id);
      if (rvIndoorOutdoor == null) {
        break missingId;
      }

      id = R.id.rv_particals;
      RecyclerView rvParticals = rootView.findViewById(id);
      if (rvParticals == null) {
        break missingId;
      }

      id = R.id.rv_real_time_data;
      RecyclerView rvRealTimeData = rootView.findViewById(id);
      if (rvRealTimeData == null) {
        break missingId;
      }

      id = R.id.tv_aqi_down_arrow;
      AppCompatTextView tvAqiDownArrow = rootView.findViewById(id);
      if (tvAqiDownArrow == null) {
        break missingId;
      }

      id = R.id.tv_aqi_name;
      AppCompatTextView tvAqiName = rootView.findViewById(id);
      if (tvAqiName == null) {
        break missingId;
      }

      id = R.id.tv_aqi_value;
      AppCompatTextView tvAqiValue = rootView.findViewById(id);
      if (tvAqiValue == null) {
        break missingId;
      }

      id = R.id.tv_card_name;
      AppCompatTextView tvCardName = rootView.findViewById(id);
      if (tvCardName == null) {
        break missingId;
      }

      id = R.id.tv_chart_title;
      AppCompatTextView tvChartTitle = rootView.findViewById(id);
      if (tvChartTitle == null) {
        break missingId;
      }

      id = R.id.tv_current_pre_date;
      AppCompatTextView tvCurrentPreDate = rootView.findViewById(id);
      if (tvCurrentPreDate == null) {
        break missingId;
      }

      id = R.id.tv_date_time;
      AppCompatTextView tvDateTime = rootView.findViewById(id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tv_hist_time;
      AppCompatTextView tvHistTime = rootView.findViewById(id);
      if (tvHistTime == null) {
        break missingId;
      }

      id = R.id.tv_historical_data;
      AppCompatTextView tvHistoricalData = rootView.findViewById(id);
      if (tvHistoricalData == null) {
        break missingId;
      }

      id = R.id.tv_history_pre_date;
      AppCompatTextView tvHistoryPreDate = rootView.findViewById(id);
      if (tvHistoryPreDate == null) {
        break missingId;
      }

      id = R.id.tv_indoor_ledgend;
      AppCompatTextView tvIndoorLedgend = rootView.findViewById(id);
      if (tvIndoorLedgend == null) {
        break missingId;
      }

      id = R.id.tv_io_cur_date;
      AppCompatTextView tvIoCurDate = rootView.findViewById(id);
      if (tvIoCurDate == null) {
        break missingId;
      }

      id = R.id.tv_io_no_chart_available;
      AppCompatTextView tvIoNoChartAvailable = rootView.findViewById(id);
      if (tvIoNoChartAvailable == null) {
        break missingId;
      }

      id = R.id.tv_io_pre_date;
      AppCompatTextView tvIoPreDate = rootView.findViewById(id);
      if (tvIoPreDate == null) {
        break missingId;
      }

      id = R.id.tv_io_time;
      AppCompatTextView tvIoTime = rootView.findViewById(id);
      if (tvIoTime == null) {
        break missingId;
      }

      id = R.id.tv_last_updated;
      AppCompatTextView tvLastUpdated = rootView.findViewById(id);
      if (tvLastUpdated == null) {
        break missingId;
      }

      id = R.id.tv_list_type;
      AppCompatTextView tvListType = rootView.findViewById(id);
      if (tvListType == null) {
        break missingId;
      }

      id = R.id.tv_location;
      AppCompatTextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_nestest_device;
      AppCompatTextView tvNestestDevice = rootView.findViewById(id);
      if (tvNestestDevice == null) {
        break missingId;
      }

      id = R.id.tv_nestest_device_select;
      TextView tvNestestDeviceSelect = rootView.findViewById(id);
      if (tvNestestDeviceSelect == null) {
        break missingId;
      }

      id = R.id.tv_nestest_device_select1;
      // The local is typed Spinner, so the layout must declare a Spinner or a subclass for this
      // ID, whatever the variable's name suggests.
      Spinner tvNestestDeviceSelect1 = rootView.findViewById(id);
      if (tvNestestDeviceSelect1 == null) {
        break missingId;
      }

      id = R.id.tv_no_historical_data_found;
      TextView tvNoHistoricalDataFound = rootView.findViewById(id);
      if (tvNoHistoricalDataFound == null) {
        break missingId;
      }

      id = R.id.tv_no_particles_available;
      AppCompatTextView tvNoParticlesAvailable = rootView.findViewById(id);
      if (tvNoParticlesAvailable == null) {
        break missingId;
      }

      id = R.id.tv_our_device;
      AppCompatTextView tvOurDevice = rootView.findViewById(id);
      if (tvOurDevice == null) {
        break missingId;
      }

      id = R.id.tv_our_device_name;
      AppCompatTextView tvOurDeviceName = rootView.findViewById(id);
      if (tvOurDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_outdoor_ledgend;
      AppCompatTextView tvOutdoorLedgend = rootView.findViewById(id);
      if (tvOutdoorLedgend == null) {
        break missingId;
      }

      id = R.id.tv_particals_count;
      AppCompatTextView tvParticalsCount = rootView.findViewById(id);
      if (tvParticalsCount == null) {
        break missingId;
      }

      id = R.id.tv_real_time_data;
      AppCompatTextView tvRealTimeData = rootView.findViewById(id);
      if (tvRealTimeData == null) {
        break missingId;
      }

      id = R.id.tv_vs;
      AppCompatTextView tvVs = rootView.findViewById(id);
      if (tvVs == null) {
        break missingId;
      }

      id = R.id.tv_weather_type;
      AppCompatTextView tvWeatherType = rootView.findViewById(id);
      if (tvWeatherType == null) {
        break missingId;
      }

      id = R.id.tv_work_down_arrow;
      AppCompatTextView tvWorkDownArrow = rootView.findViewById(id);
      if (tvWorkDownArrow == null) {
        break missingId;
      }

      id = R.id.view_gradient_scale;
      View viewGradientScale = rootView.findViewById(id);
      if (viewGradientScale == null) {
        break missingId;
      }

      id = R.id.view_indoor;
      View viewIndoor = rootView.findViewById(id);
      if (viewIndoor == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_line_indoor;
      View viewLineIndoor = rootView.findViewById(id);
      if (viewLineIndoor == null) {
        break missingId;
      }

      id = R.id.view_line_particle;
      View viewLineParticle = rootView.findViewById(id);
      if (viewLineParticle == null) {
        break missingId;
      }

      id = R.id.view_outdoor;
      View viewOutdoor = rootView.findViewById(id);
      if (viewOutdoor == null) {
        break missingId;
      }

      id = R.id.view_ver_line;
      View viewVerLine = rootView.findViewById(id);
      if (viewVerLine == null) {
        break missingId;
      }

      // Last lookup in the chain. Lookups run in declaration order, so when views are added or
      // removed the order of checks, fields and constructor arguments must be kept in step by
      // hand.
      id = R.id.vs_line;
      View vsLine = rootView.findViewById(id);
      if (vsLine == null) {
        break missingId;
      }

      // Reached only when every lookup above found a view. The cast of rootView is the last point
      // of failure, and the argument order here must match the constructor's parameters one for
      // one.
      return new FragmentMyAccountsBinding((ConstraintLayout) rootView, btnBarChat, btnLineChat,
          chartAqiBarHistoryData, chartAqiLineHistoryData, chartAqiLineIndoorOutdoor, clCartView,
          clHistoricalData, clIndoorOutdoor, clParticle, gpHistoricalChart, groupDates,
          groupHistoricalData, ivAqiImage, ivExpand, ivGrid, ivLabIcon, ivParticleLogo, ivPerson,
          piechartParticalsCount, rlAqlArrow, rlAqlWork, rvIndoorOutdoor, rvParticals,
          rvRealTimeData, tvAqiDownArrow, tvAqiName, tvAqiValue, tvCardName, tvChartTitle,
          tvCurrentPreDate, tvDateTime, tvHistTime, tvHistoricalData, tvHistoryPreDate,
          tvIndoorLedgend, tvIoCurDate, tvIoNoChartAvailable, tvIoPreDate, tvIoTime, tvLastUpdated,
          tvListType, tvLocation, tvNestestDevice, tvNestestDeviceSelect, tvNestestDeviceSelect1,
          tvNoHistoricalDataFound, tvNoParticlesAvailable, tvOurDevice, tvOurDeviceName,
          tvOutdoorLedgend, tvParticalsCount, tvRealTimeData, tvVs, tvWeatherType, tvWorkDownArrow,
          viewGradientScale, viewIndoor, viewLine, viewLineIndoor, viewLineParticle, viewOutdoor,
          viewVerLine, vsLine);
    }
    // getResourceName turns the numeric ID into a readable name of the form package:type/entry.
    // For example, a layout lacking tv_vs yields a name ending in id/tv_vs. If the ID is unknown
    // to these Resources, the call itself throws Resources.NotFoundException before the message
    // below is built.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing loudly instead of returning null or a partial binding preserves the guarantee that
    // every public field of a constructed binding holds a real view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
