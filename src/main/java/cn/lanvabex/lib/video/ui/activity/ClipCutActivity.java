/*
 * Crop editor for the clip currently selected in NewTimelineData. It builds a one-track preview
 * timeline from the clip's file and trim range, restores the last crop ratio into CutMenuView, and
 * hosts CutVideoFragment for interactive cropping. On confirm it turns the fragment's transform
 * and region into two storyboard infos on the clip, "cropper_transform" and "cropper". When the
 * clip already had a "Transform 2D" effect, it also rebuilds the transform, mask and rotation
 * effects and reparses the clip's CutData from the stored storyboards. The intent's timeline width
 * and height are the view size used by every coordinate mapping here.
 */
package cn.lanvabex.lib.video.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import cn.garbevel.common.xlog.xLog;
import cn.garbevel.video.R;
import cn.lanvabex.lib.video.bean.NewTimelineData;
import cn.lanvabex.lib.video.edit.bean.VCVideoClip;
import cn.lanvabex.lib.video.edit.bean.VCVideoFx;
import cn.lanvabex.lib.video.edit.bean.VCVideoRegion;
import cn.lanvabex.lib.video.edit.engine.bg.VCStoryboardInfo;
import cn.lanvabex.lib.video.edit.util.ClipListUtil;
import cn.lanvabex.lib.video.edit.util.TimelineBuilder;
import cn.lanvabex.lib.video.edit.view.CutMenuView;
import cn.lanvabex.lib.video.ui.BaseVideoActivity;
import cn.lanvabex.lib.video.ui.fragments.CutVideoFragment;
import cn.lanvabex.lib.video.util.ClipUtils;
import cn.lanvabex.lib.video.util.EventBusHelper;
import cn.lanvabex.lib.video.util.TrackingUtils;
import cn.lanvabex.lib.video.view.cut.CutRatioManager;
import lib.app.video.edit.crop.cut.data.CutData;

import com.meicam.sdk.NvsAVFileInfo;
import com.meicam.sdk.NvsSize;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsVideoClip;
import com.meicam.sdk.NvsVideoResolution;
import com.meicam.sdk.NvsVideoTrack;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ClipCutActivity extends BaseVideoActivity implements NvsStreamingContext.SeekingCallback {

  private CutMenuView cutMenuView;
  CutVideoFragment cutVideoFragment;


  /**
   * Taken from the engine singleton at construction. This activity registers its seeking and
   * compile callbacks on it and clears them in onDestroy.
   */
  private NvsStreamingContext streamingContext = NvsStreamingContext.getInstance();
  private NvsTimeline timeline;

  /**
   * trimIn and trimOut come from the selected clip. Their difference is passed to the fragment as
   * "max_duration".
   */
  private long trimIn;
  private long trimOut;
  /**
   * Ratio flag: 0 is free. getRatioName shows the other named flags are 1, 2, 4, 8 and 16.
   */
  int cutRatio = 0; //默认是自由


  @Override
  protected int getContentLayout() {
    return R.layout.activity_clip_cutting;
  }

  @Override
  protected void initDate(Bundle savedInstanceState) {
    Intent intent = getIntent();
    // Both sizes default to 0 when the extras are absent. They are the view size passed to
    // computeFitScale and mapTransToView.
    timelineHeight = intent.getIntExtra("timeline_height", 0);
    timelineWidth = intent.getIntExtra("timeline_width", 0);
    int trackIndex = intent.getIntExtra("track_index", 0);
    streamingContext.setSeekingCallback(this);
    streamingContext.setCompileCallback(new CompileCallback(this));

    VCVideoClip selectedVcClipInfo = NewTimelineData.getInstance().getSelectedVCClipInfo();
    if (selectedVcClipInfo != null) {
      final String filePath = selectedVcClipInfo.getFilePath();
      // The preview timeline takes its resolution from the clip's own file, so the crop preview
      // matches the source shape.
      timeline = TimelineBuilder.createTimeline(ClipUtils.getVideoResolution(filePath));
      if (timeline != null) {
        NvsVideoTrack videoTrack = timeline.appendVideoTrack();
        if (videoTrack != null) {
          NvsVideoClip nvsVideoClip = videoTrack.appendClip(filePath, selectedVcClipInfo.getTrimIn(), selectedVcClipInfo.getTrimOut());
          // Clips of video type 1 get image motion mode 0. Every other appended clip has pan and
          // scan reset to (0, 0).
          if (nvsVideoClip != null && nvsVideoClip.getVideoType() == 1) {
            nvsVideoClip.setImageMotionMode(0);
          } else if (nvsVideoClip != null) {
            nvsVideoClip.setPanAndScan(0, 0);
          }
        }
      }
    }

    // Copies type, trim range and saved CutData into fields. This runs even when the timeline
    // could not be built; with no selected clip they keep their defaults.
    VCVideoClip selectedVcClipInfo1 = NewTimelineData.getInstance().getSelectedVCClipInfo();
    if (selectedVcClipInfo1 != null) {
      videoType = selectedVcClipInfo1.getVideoType();
      trimOut = selectedVcClipInfo1.getTrimOut();
      trimIn = selectedVcClipInfo1.getTrimIn();
      cutData = selectedVcClipInfo1.getCutData();
    }
    cutMenuView.setController(new MenuStateListener(this));

    // Example with a saved ratio of 2: if makeRatio is 0 and CutRatioManager also holds 2, ratio 2
    // is shown unflagged. If makeRatio is 4, the ratio resets to 0, is shown with true, and the
    // saved CutData's ratio is overwritten with 0. In any other case the saved ratio is shown
    // unflagged.
    if (cutData != null) {
      this.cutRatio = cutData.getRatio();
      //上次比例标记和设置的比例标记相同，展示上次裁剪
      int ratio = CutRatioManager.getInstance().getRatio();
      int makeRatio = NewTimelineData.getInstance().getMakeRatio();
      if ((makeRatio == 0) && this.cutRatio == ratio) {
        cutMenuView.selectRatio(this.cutRatio,false);
      } //设置了新比例标记，而且和上次的比例标记不同需要显示自由比例
      else if ((makeRatio != 0) && this.cutRatio != makeRatio) {
        this.cutRatio = 0;
        cutMenuView.selectRatio(this.cutRatio,true);
        cutData.setRatio(cutRatio);
      }
      //没有设置比例标记，但是和上次的比例标记不同
      else {
        cutMenuView.selectRatio(this.cutRatio,false);
      }
    } else {
      // With no saved crop the field stays free. The menu, however, shows NewTimelineData's
      // makeRatio with the flag set.
      cutRatio = 0;
      cutMenuView.selectRatio(NewTimelineData.getInstance().getMakeRatio(),true);
    }

    FragmentManager fragmentManager = getSupportFragmentManager();
    // Example: trimIn 1,000,000 and trimOut 4,000,000 give a max_duration of 3,000,000. With no
    // selected clip both are 0, giving 0.
    long maxDuration = trimOut - trimIn;
    cutVideoFragment = new CutVideoFragment();
    Bundle args = new Bundle();
    args.putLong("max_duration", maxDuration);
    cutVideoFragment.setArguments(args);
    cutVideoFragment.setCutData(cutData);
    cutVideoFragment.setTimeline(timeline);
    cutVideoFragment.setVideoType(videoType);
    // Posted to a Handler, so FragmentReadyTask runs after initDate returns, not inline.
    new Handler().post(new FragmentReadyTask(this));


    fragmentManager.beginTransaction().add(R.id.edit_preview_view, cutVideoFragment).commit();
    fragmentManager.beginTransaction().show(cutVideoFragment);
    cutVideoFragment.setCutVideoListener(new CutVideoListener(this));
  }

  CutData cutData;
  int timelineHeight;
  int timelineWidth;
  private String videoType;

  @Override
  protected void initView(Bundle savedInstanceState) {
    // cutMenuView must be found here, because initDate and initMenu both dereference it.
    cutMenuView = findViewById(R.id.edit_cutting_menu_view);
  }


  //根据选中的效果进行vc转化
  @Override
  protected void initMenu() {
    cutMenuView.setResultListener(new CutMenuView.CutResultListener() {
      @Override
      public void onConfirm(boolean hasRatio, int ratio) {
        VCVideoClip vcClip = NewTimelineData.getInstance().getSelectedVCClipInfo();
        if (null != vcClip) {
          // The chosen ratio is stored on the clip even when later steps return early.
          vcClip.setRatio(ratio);
        }
        // hasRatio false gives "save_original". hasRatio true with ratio 0 gives "save_free_size",
        // and any other ratio gives "save_fixed_size".
        TrackingUtils.trackEvent(hasRatio ? ratio == 0 ? "save_free_size" : "save_fixed_size" : "save_original");
        VCVideoClip videoClip = NewTimelineData.getInstance().getSelectedVCClipInfo();
        if (videoClip == null) {
          return;
        }
        // The existing transform effect is captured before removal. Only when it existed does the
        // block further down rebuild the clip's effects and CutData.
        VCVideoFx vcFx = videoClip.getVideoFx("Transform 2D");
        //移除自己的2D Transform 滤镜
        videoClip.removeVideoFx("Transform 2D");
        Map<String, Float> data = cutVideoFragment.getTransformData();
        // mapTransToView rewrites transX and transY of data in place, from scene units to view
        // units. Its return value is not used.
        mapTransToView(timelineWidth, timelineHeight, videoClip.getFilePath(), cutVideoFragment.getRectSize(), data);
        int[] sceneSize = cutVideoFragment.getSceneSize();
        int sceneWidth = sceneSize[0];
        int sceneHeight = sceneSize[1];
        Map<String, Float> floatMap = cutVideoFragment.getTransformData();

        //构建storyBoard
        String transform2DStoryBoard = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" +
                "<storyboard sceneWidth=\"" + sceneWidth + "\" sceneHeight=\"" + sceneHeight + "\">\t\n" +
                "<track source=\":1\" clipStart=\"0\" clipDuration=\"1\" repeat=\"true\">\n" +
                "<effect name=\"transform\">\n" +
                "<param name=\"scaleX\" value=\"" + floatMap.get("scaleX") + "\"/>\n" +
                "<param name=\"scaleY\" value=\"" + floatMap.get("scaleY") + "\"/>\n" +
                "<param name=\"rotationZ\" value=\"" + -floatMap.get("rotationZ") + "\"/>\n" +
                "<param name=\"transX\" value=\"" + floatMap.get("transX") + "\"/>\n" +
                "<param name=\"transY\" value=\"" + -floatMap.get("transY") + "\"/>\n" +
                "</effect>\n" +
                "</track>\n" +
                "</storyboard>";

        //获取transform2DStoryBoardInfo
        VCStoryboardInfo transform2DStoryBoardInfo = new VCStoryboardInfo();
        // The subtype is the key both for attaching and for storing on the clip. It is read back
        // by that key when CutData is reparsed below.
        transform2DStoryBoardInfo.setSubType("cropper_transform");
        transform2DStoryBoardInfo.setStoryboardXml(transform2DStoryBoard);
        transform2DStoryBoardInfo.setBooleanVal("No Background", true);
        transform2DStoryBoardInfo.setStringVal("Description String", transform2DStoryBoard);
        transform2DStoryBoardInfo.attachToClip(videoClip.getObject(), transform2DStoryBoardInfo.getSubType());
        videoClip.addStoryboardInfo(transform2DStoryBoardInfo.getSubType(), transform2DStoryBoardInfo);
        xLog.e("ClipCuttingActivity", "onConfirm: transform2DStory = " + transform2DStoryBoard);
        NvsVideoResolution resolution = timeline.getVideoRes();
        // fitSize is the fraction of the view the timeline image fills on each axis. The fragment
        // uses it to express its region.
        float[] fitSize = computeFitScale(resolution.imageWidth, resolution.imageHeight, timelineWidth, timelineHeight);
        //获取transInTimeLine
        VCStoryboardInfo transInTimelineInfo = new VCStoryboardInfo();
        transInTimelineInfo.setSubType("cropper");
        int width = sceneSize[0];
        int height = sceneSize[1];
        float[] originRegion = cutVideoFragment.getRegion(fitSize);
        String mask64 = null;
        // A mask is built only from at least eight region values. Otherwise mask64 stays null, and
        // the "cropper" info is stored with a null storyboard and description.
        if (originRegion != null && originRegion.length >= 8) {
          StringBuilder maskSb = new StringBuilder();
          // Values are joined with commas and no spaces; for example, {0.1, 0.2, 0.9} becomes
          // "0.1,0.2,0.9".
          for (int i = 0; i < originRegion.length; i++) {
            maskSb.append(originRegion[i]);
            if (i < originRegion.length - 1) {
              maskSb.append(",");
            }
          }
          String region = maskSb.toString();
          //获取TransInTimelineStoryBoard
          String transInTimelineStoryBoard = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" +
                  "<storyboard sceneWidth=\"" + width + "\" sceneHeight=\"" + height + "\">\n" +
                  "    <track source=\":1\" clipStart=\"0\" clipDuration=\"1\" repeat=\"true\">\n" +
                  "        <effect name=\"maskGenerator\">\n" +
                  "            <param name=\"keepRGB\" value=\"true\"/>\n" +
                  "            <param name=\"featherWidth\" value=\"0\"/>\n" +
                  "            <param name=\"region\" value=\"" + region + "\"/>\n" +
                  "        </effect>\n" +
                  "    </track>\n" +
                  "</storyboard>";
          mask64 = transInTimelineStoryBoard;
        }
        transInTimelineInfo.setStoryboardXml(mask64);
        transInTimelineInfo.setBooleanVal("No Background", true);
        transInTimelineInfo.setStringVal("Description String", mask64);
        transInTimelineInfo.attachToClip(videoClip.getObject(), transInTimelineInfo.getSubType());
        videoClip.addStoryboardInfo(transInTimelineInfo.getSubType(), transInTimelineInfo);

        xLog.e("ClipCuttingActivity", "onConfirm: cropperStory = " + mask64);
        if (vcFx != null) {
          Iterator<Map.Entry<String, Float>> iterator = data.entrySet().iterator();
          while (iterator.hasNext()) {
            Map.Entry<String, Float> entry = iterator.next();
            String key = entry.getKey();
            int type = -1;
            // Keys are mapped to a type code, then to effect parameters. Any unknown key gets -1
            // and is skipped.
            switch (key) {
              case ("transX"):
                type = 0;
                break;
              case ("transY"):
                type = 1;
                break;
              case ("scaleX"):
                type = 2;

                break;
              case ("scaleY"):
                type = 3;
                break;
              case ("rotationZ"):
                type = 4;
                break;
            }
            switch (type) {
              case (0):
                vcFx.setFloatVal("Trans X", entry.getValue());
                break;
              case (1):
                vcFx.setFloatVal("Trans Y", -entry.getValue());
                break;
              case (2):
                vcFx.setFloatVal("Scale X", entry.getValue());
                break;
              case (3):
                vcFx.setFloatVal("Scale Y", entry.getValue());
                break;
              case (4):
                Float val = entry.getValue();
                // Rotation is negated: 30 becomes -30, -15 becomes 15 through abs, and 0 stays 0.
                vcFx.setFloatVal("Rotation", val > 0 ? -val : Math.abs(val));
                break;
              default:
            }
          }
          // The same VCVideoRegion instance is given to both the transform effect and the mask
          // effect, so setting its region below changes both.
          VCVideoRegion videoRegion = vcFx.getVideoRegion();
          if (videoRegion == null) {
            videoRegion = new VCVideoRegion();
          }
          videoRegion.setIgnoreBackground(true);
          videoRegion.setRegional(true);
          vcFx.setVideoRegion(videoRegion);
          vcFx.bindToTimeline(videoClip.getObject());
          // The transform effect removed earlier is rebound to the clip object and appended back
          // to the clip's effect list.
          videoClip.getVideoFxs().add(vcFx);
          videoClip.setRectSize(cutVideoFragment.getRectSize());
          videoClip.setOriginTransFromData(cutVideoFragment.getTransformData());
          // The mask effect is taken out and re-added after the transform, as a new builtin "Mask
          // Generator" if the clip had none.
          VCVideoFx maskGeneratorFx = videoClip.getVideoFx("Mask Generator");
          videoClip.removeVideoFx("Mask Generator");
          if (maskGeneratorFx == null) {
            maskGeneratorFx = new VCVideoFx();
            maskGeneratorFx.setType("builtin");
            maskGeneratorFx.setSubType("Mask Generator");
            maskGeneratorFx.setDesc("Mask Generator");
          }
          videoRegion.setRegion(cutVideoFragment.getRegion(fitSize));
          videoClip.setRegionRect(cutVideoFragment.getRegionRect());
          videoClip.setOriginRegionData(videoRegion.getRegion());
          maskGeneratorFx.setVideoRegion(videoRegion);
          maskGeneratorFx.bindToTimeline(videoClip.getObject());
          videoClip.getVideoFxs().add(maskGeneratorFx);
          //保存旋转滤镜
          VCVideoFx rotateFx = videoClip.getVideoFx("Rotation 2D");
          videoClip.removeVideoFx("Rotation 2D");
          if (rotateFx != null) {
            rotateFx.bindToTimeline(videoClip.getObject());
            videoClip.getVideoFxs().add(rotateFx);
          }
          // CutData is reparsed from the two description strings just stored. If the selected clip
          // is gone by now, the clip's CutData is set to null.
          CutData data1 = null;
          VCVideoClip clip = NewTimelineData.getInstance().getSelectedVCClipInfo();
          if (clip != null) {
            videoType = clip.getVideoType();
            trimOut = clip.getTrimOut();
            trimIn = clip.getTrimIn();
            VCStoryboardInfo transform2DStoryBoardInfo1 = (VCStoryboardInfo) clip.getStoryboardInfos().get("cropper_transform");
            String transform2DStoryboard_d = null;
            if (transform2DStoryBoardInfo1 != null) {
              transform2DStoryboard_d = transform2DStoryBoardInfo1.getStringVal("Description String");
            }
            VCStoryboardInfo transInTimelineInfo1 = (VCStoryboardInfo) clip.getStoryboardInfos().get("cropper");
            String transInTimelineStoryboard_d = null;
            if (transInTimelineInfo1 != null) {
              transInTimelineStoryboard_d = transInTimelineInfo1.getStringVal("Description String");
            }
            NvsVideoResolution resolution1 = timeline.getVideoRes();
            // Same inputs as fitSize, so scales equals fitSize.
            float[] scales = computeFitScale(resolution1.imageWidth, resolution1.imageHeight, timelineWidth, timelineHeight);
            final CutData cutData = ClipListUtil.parseCutData(transInTimelineStoryboard_d, transform2DStoryboard_d, scales);
            data1 = cutData;
          }
          videoClip.setCutData(data1);
        }
        ClipCutActivity.this.setResult(RESULT_OK);
        // The result is set before finishing, so the caller sees RESULT_OK on confirm and
        // RESULT_CANCELED on close.
        EventBusHelper.getInstance().finishCurrentActivity();
      }

      @Override
      public void onClose() {
        ClipCutActivity.this.setResult(RESULT_CANCELED);
        EventBusHelper.getInstance().finishCurrentActivity();
      }
    });
  }

  @Override
  public void onBackPressed() {
    // Playback is paused first. When ClipUtils.isFastClick returns false, back is routed through
    // the menu's close handling; otherwise the default back behaviour runs.
    pausePlayback();
    //裁剪回退
    if (!ClipUtils.isFastClick(cutMenuView)) {
      cutMenuView.handleClose();
    } else {
      super.onBackPressed();
    }
  }

  final void pausePlayback() {
    //暂停播放
    if (cutVideoFragment != null) {
      cutVideoFragment.pausePlay();
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    // The preview is paused and then stopped whenever the screen leaves the foreground.
    pausePlayback();
    if (cutVideoFragment != null) {
      cutVideoFragment.stopPlay();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    long pauseTime = System.currentTimeMillis();
  }

  @Override
  protected void onDestroy() {
    // Callbacks are cleared before super.onDestroy, so the shared context no longer holds this
    // activity.
    streamingContext.setSeekingCallback(null);
    streamingContext.setCompileCallback(null);
    super.onDestroy();
  }

  //计算等比缩放值
  private float[] computeFitScale(int currentWidth, int currentHeight, int contextWidth, int contextHeight) {
    // Example: a 1920x1080 image in a 1080x1920 view is wider, so it gives {1,
    // (1080/1920)*(1080/1920)} ≈ {1, 0.316}. Full width is used, and the fitted height is about
    // 31.6% of the view.
    float[] fitScale = new float[2];
    if (1f * currentWidth / currentHeight > 1f * contextWidth / contextHeight) {
      fitScale[0] = 1.0f;
      fitScale[1] = 1f * contextWidth / currentWidth * currentHeight / contextHeight;
    } else {
      fitScale[1] = 1.0f;
      fitScale[0] = 1f * contextHeight / currentHeight * currentWidth / contextWidth;
    }
    return fitScale;
  }

  //比例标记对应的名称
  String getRatioName(int ratio) {
    // Any value not listed, including 0, maps to "free_size".
    switch (ratio) {
      case 1:
        return "size_16_9";
      case 2:
        return "size_1_1";
      case 4:
        return "size_9_16";
      case 8:
        return "size_4_3";
      case 16:
        return "size_3_4";
      default:
        return "free_size";
    }
  }

  //比例或裁剪变换是否有改动
  boolean isCutChanged(int ratio) {
    // A different ratio always counts as changed. With the same ratio, the saved transform map is
    // compared with the fragment's current one; a default CutData's map is used when nothing was
    // saved.
    boolean changed = true;
    if (ratio == cutRatio) {
      new HashMap<>();
      changed = !(cutData == null ? new CutData().getTransformData() : cutData.getTransformData())
              .equals(cutVideoFragment.getTransformData());
    }
    return changed;
  }

  void seekTo(long timestamp) {
    // Needs cutVideoFragment, which exists only after initDate.
    cutVideoFragment.seekTo(timestamp);
  }

  @Override
  public void onClick(View view) {

  }

  @Override
  protected String getPageName() {
    return "clipLightVideo";
  }

  @Override
  public void onSeekingTimelinePosition(NvsTimeline timeline, long timestamp) {

  }


  /**
   * Converts the view offsets transX and transY into scene units, and writes them back into trans
   * in place. The video is fitted into width x height (swapping sides when the rotation value is
   * odd), and the scene's aspect is then fitted inside that. Example: 1920x1080 video, 1080x1920
   * view, 1000x1000 scene: sw=1080, sh=607.5, then sw=607.5, so a transX of 60.75 becomes 100. A
   * missing transX or transY key throws on unboxing.
   */
  public Map<String, Float> mapTransToRegion(int width, int height, String filePath, int[] scene, Map<String, Float> trans) {
    float transX = trans.get("transX");
    float transY = trans.get("transY");

    NvsAVFileInfo info = streamingContext.getAVFileInfo(filePath);

    int rotation = info.getVideoStreamRotation(0);
    NvsSize dimension = info.getVideoStreamDimension(0);


    int w, h;
    if (rotation % 2 == 0) {
      h = dimension.height;
      w = dimension.width;
    } else {
      h = dimension.width;
      w = dimension.height;
    }

    float w_h = 1f * w / h;
    float vw_vh = 1f * width / height;

    //真实尺寸
    float sh;
    float sw;

    //按比例适应
    if (w_h > vw_vh) {
      sw = width;
      sh = sw / w_h;
    } else {
      sh = height;
      sw = sh * w_h;
    }

    //裁剪场景按比例适应
    float sceneRatio = 1f * scene[0] / scene[1];

    if (sceneRatio > w_h) {
      //以sw为基准
      sh = sw / sceneRatio;
    } else {
      //以sh 为基准
      sw = sh * sceneRatio;
    }

    transX = (transX / sw) * scene[0];

    transY = (transY / sh) * scene[1];

    trans.put("transX", transX);
    trans.put("transY", transY);

    return trans;

  }

  /**
   * The inverse of mapTransToRegion: the same fitting yields sw and sh, and scene offsets are
   * scaled back to view units. With the same example, a transX of 100 becomes 60.75. trans is
   * changed in place.
   */
  public Map<String, Float> mapTransToView(int width, int height, String filePath, int[] scene, Map<String, Float> trans) {
    float transX = trans.get("transX");
    float transY = trans.get("transY");

    NvsAVFileInfo info = streamingContext.getAVFileInfo(filePath);

    int rotation = info.getVideoStreamRotation(0);
    NvsSize dimension = info.getVideoStreamDimension(0);


    int w, h;
    if (rotation % 2 == 0) {
      h = dimension.height;
      w = dimension.width;
    } else {
      h = dimension.width;
      w = dimension.height;
    }

    float w_h = 1f * w / h;
    float vw_vh = 1f * width / height;

    //真实尺寸
    float sh;
    float sw;

    //按比例适应
    if (w_h > vw_vh) {
      sw = width;
      sh = sw / w_h;
    } else {
      sh = height;
      sw = sh * w_h;
    }

    //裁剪场景按比例适应
    float sceneRatio = 1f * scene[0] / scene[1];

    if (sceneRatio > w_h) {
      //以sw为基准
      sh = sw / sceneRatio;
    } else {
      //以sh 为基准
      sw = sh * sceneRatio;
    }

    transX = transX / scene[0] * sw;

    transY = transY / scene[1] * sh;

    trans.put("transX", transX);
    trans.put("transY", transY);

    return trans;

  }
}
