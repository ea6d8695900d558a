/*
 * Classifies the runtime environment using build fields, system properties, /proc files,
 * environment variables, installed packages and class lookups. detectEnvironment runs the version,
 * API-level, container and isDroiTongEnvironment probes and records each raw value in a string
 * map. It then picks one EnvironmentType by a fixed priority and returns it inside an
 * EnvironmentReport. Every probe swallows its own exceptions, so a failure reads as "not detected"
 * instead of throwing. No state is kept between calls apart from the constant key lists, so each
 * call re-runs every probe.
 */
package cn.garbevel.lanvabex.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 华为鸿蒙系统环境检测工具类
 * 支持检测：
 * 1. 纯安卓环境
 * 2. EMUI安卓环境  
 * 3. 鸿蒙系统 (2.x, 3.x, 4.x等版本)
 * 4. 鸿蒙Next容器环境
 */
public final class HarmonyOSDetector {

    // 鸿蒙相关系统属性键名列表
    private static final List<String> HARMONY_PROPS = Arrays.asList("hw_sc.build.platform.version", // 主要版本属性
                                    "ro.build.version.harmony", // 备用版本属性
                                    "ro.huawei.build.version.base", // 华为基础版本
                                    "ro.build.display.id", // 显示ID
                                    "ro.build.ohos.devicetype", // 鸿蒙设备类型
                                    "ro.build.ohos.apiversion", // 鸿蒙API版本
                                    "const.product.software.version" // 软件版本
                                    );

    // 鸿蒙Next容器检测关键属性
    private static final List<String> CONTAINER_PROPS = Arrays.asList("ro.container.enabled", // 容器启用标识
                                    "ro.container.type", // 容器类型
                                    "ro.container.version", // 容器版本
                                    "persist.sys.container", // 持久化容器
                                    "sys.container.running" // 容器运行状态
                                    );

    // 卓易通容器相关包名
    private static final List<String> DROITONG_PACKAGES = Arrays.asList("com.aspect.droitong",
                                    "com.aspect.droitong.engine",
                                    "com.aspect.droitong.container",
                                    "com.aspect.drmarket",
                                    "com.aspect.droitong.market",
                                    "com.zhuoyi.appstore.lite"
                                    );

    /**
     * 检测当前设备的环境类型
     * 
     * @param context Application Context，用于获取包管理器
     * @return 包含详细环境信息的检测结果
     */
    @NonNull
    public static EnvironmentReport detectEnvironment(@Nullable Context context) {
        // This diagnostic map travels in the report. It collects build fields, intermediate
        // results and, through collectHarmonyProperties, every non-empty property under a "prop:"
        // prefix.
        HashMap<String, String> detectionDetails = new HashMap<>();

        // 第一步：基础设备信息检测
        String buildDisplay = Build.DISPLAY;
        String buildFingerprint = Build.FINGERPRINT;

        detectionDetails.put("Build.DISPLAY", buildDisplay);
        detectionDetails.put("Build.FINGERPRINT", buildFingerprint);
        String manufacturer = Build.MANUFACTURER;
        String brand = Build.BRAND;
        detectionDetails.put("Build.MANUFACTURER", manufacturer);
        detectionDetails.put("Build.BRAND", brand);
        detectionDetails.put("Build.MODEL", Build.MODEL);

        // 检测是否为华为设别 huawei honor hihonor
        boolean isHuaweiDevice =  manufacturer.toLowerCase().contains("huawei") ||
                                  manufacturer.toLowerCase().contains("honor")  ||
                                  manufacturer.toLowerCase().contains("hihonor")||
                                  brand.toLowerCase().contains("huawei")        ||
                                  brand.toLowerCase().contains("honor")         ||
                                  brand.toLowerCase().contains("hihonor");
        // isHuaweiDevice is a case-insensitive substring test on manufacturer or brand, so a
        // longer name that merely contains one of the three tokens also counts.
        detectionDetails.put("isHuaweiDevice", String.valueOf(isHuaweiDevice));
       

        // 第二步：鸿蒙系统版本检测
        String harmonyVersion       = detectHarmonyVersion(buildDisplay);
        int    harmonyApiVersion    = detectHarmonyApiVersion();
        // Any non-empty version except the exact string "unknown" counts as Harmony. The fallback
        // "unknown_harmony" from detectHarmonyVersion therefore still sets this flag to true.
        boolean isHarmonySystem     = !harmonyVersion.isEmpty() 
                                          && ! harmonyVersion.equals("unknown");
        detectionDetails.put("harmonyVersion", harmonyVersion);
        detectionDetails.put("harmonyApiVersion", String.valueOf(harmonyApiVersion));

        // 第三步：容器环境检测
        ContainerInfo containerInfo = detectContainerEnvironment(context);
        boolean isInContainer = containerInfo.inContainer;
        String containerType = containerInfo.containerType;
        detectionDetails.put("isInContainer", String.valueOf(isInContainer));
        detectionDetails.put("containerType", containerType);

        // 第四步：卓易通容器环境检测
        boolean isDroiTongContainer = isDroiTongEnvironment(context);
        detectionDetails.put("isDroiTongContainer", String.valueOf(isDroiTongContainer));

        // 第五步：收集系统属性信息
        collectHarmonyProperties(detectionDetails);

        // 第六步：综合判断环境类型
        EnvironmentType environmentType;

        // The priority is: the isDroiTongEnvironment result, then any other container hit, then
        // non-Huawei devices, then Harmony versions, and last EMUI. A container hit overrides
        // brand entirely, and this method never assigns UNKNOWN.
        if (isDroiTongContainer) {
            // 卓易通容器优先级最高
            environmentType = EnvironmentType.HARMONY_NEXT_CONTAINER;
        } else if (isInContainer) {
            // 其他容器环境
            environmentType = EnvironmentType.UNKNOWN_CONTAINER;
        } else if (!isHuaweiDevice) {// 纯安卓环境
            environmentType = EnvironmentType.PURE_ANDROID;
        } else if (isHarmonySystem) { //鸿蒙版本细分
            // Only the first character is tested. "5.0" maps to HARMONY_NEXT_CONTAINER and "4.2"
            // to HARMONY_4X, while "10.0" and "unknown_harmony" both fall through to HARMONY_2X.
            if(harmonyVersion.startsWith("5"))
            {
                environmentType = EnvironmentType.HARMONY_NEXT_CONTAINER;
            }else if(harmonyVersion.startsWith("4"))
            {
                environmentType = EnvironmentType.HARMONY_4X;
            }else if(harmonyVersion.startsWith("3"))
            {
                environmentType = EnvironmentType.HARMONY_3X;
            }else
            {
                // 2.x及其他版本
                environmentType = EnvironmentType.HARMONY_2X;
            }
        } else {
            // 华为设备但不是鸿蒙系统，判定为EMUI环境
            environmentType = EnvironmentType.EMUI_ANDROID;
        }

        // The report receives the same detectionDetails instance, not a copy.
        return new EnvironmentReport(environmentType, isHuaweiDevice, isHarmonySystem, harmonyVersion,
                        harmonyApiVersion, isInContainer, containerType, isDroiTongContainer, buildDisplay,
                        buildFingerprint, detectionDetails);
    }

    /**
     * 检测鸿蒙版本号
     * 
     * @param buildDisplay Build.DISPLAY字段内容
     * @return 鸿蒙版本号，如"3.0", "4.0", "5.0"等
     */
    @NonNull
    private static String detectHarmonyVersion(@NonNull String buildDisplay) {
        // 方法一：华为BuildEx类反射获取版本信息
        try {
            // Looks up a vendor class by reflection. Where it is absent, Class.forName throws and
            // the method moves on to the property checks.
            Class<?> buildExClass = Class.forName("com.huawei.system.BuildEx");
            String osBrand = (String) buildExClass.getMethod("getOsBrand").invoke(null);

            // The vendor version is used only when the OS brand equals "harmony" ignoring case. A
            // null or empty version falls through to the later checks.
            if (osBrand != null && osBrand.toLowerCase().equals("harmony")) {
                String version = (String) buildExClass.getMethod("getVersion").invoke(null);
                if (version != null && !version.isEmpty()) {
                    return version;
                }
            }
        } catch (Exception ignored) {
            // 反射失败则使用备用方案
        }

        // 方法二：通过HUAWEI系统属性获取版本
        String version = getSystemProperty("hw_sc.build.platform.version");
        if (version != null && !version.isEmpty()) {
            return version;
        }

        // 方法三：通过BUILD_DISPLAY提取版本号
        String displayLower = buildDisplay.toLowerCase();

        // 匹配HarmonyOS 5.x系列
        if (displayLower.contains("harmonyos 5") || displayLower.contains("harmonyos-5")) {
            // Major versions are tested from 5 down to 2, each with a space or hyphen after the
            // name. For example, a display of "HarmonyOS 4.0.0" yields "4.0", and only the major
            // digit is kept.
            return "5.0";
        }

        // 匹配HarmonyOS 4.x系列
        if (displayLower.contains("harmonyos 4") || displayLower.contains("harmonyos-4")) {
            return "4.0";
        }

        // 匹配HarmonyOS 3.x系列
        if (displayLower.contains("harmonyos 3") || displayLower.contains("harmonyos-3")) {
            return "3.0";
        }

        // 匹配HarmonyOS 2.x系列
        if (displayLower.contains("harmonyos 2") || displayLower.contains("harmonyos-2")) {
            return "2.0";
        }

        // 通用鸿蒙检测
        if (displayLower.contains("harmonyos")) {
            // Returned when the display names the platform but no known major version follows. It
            // starts with "u", so detectEnvironment files it under HARMONY_2X.
            return "unknown_harmony";
        }

        // 尝试使用系统属性获取版本，否则视为非鸿蒙系统返回空字符串
        version = getSystemProperty("ro.build.version.harmony");
        // An empty string marks a non-Harmony system and makes isHarmonySystem false in
        // detectEnvironment.
        return (version != null && !version.isEmpty()) ? version : "";
    }

    /**
     * 检测鸿蒙API版本号
     * 
     * @return API版本号，获取失败返回0
     */
    private static int detectHarmonyApiVersion() {
        // 从系统属性读取API版本
        String apiVersionStr = getSystemProperty("ro.build.ohos.apiversion");
        // Parsing is strict: "9" gives 9, but "9.0" throws NumberFormatException and falls to the
        // second property. A result of 0 means neither key held a plain integer.
        if (apiVersionStr != null && !apiVersionStr.isEmpty()) {
            try {
                return Integer.parseInt(apiVersionStr);
            } catch (NumberFormatException e) {
                // 转换失败则继续尝试其他方式
            }
        }

        // 备用方案：通过系统属性获取SDK版本号
        String sdkVersionStr = getSystemProperty("hw_sc.build.platform.sdk.version");
        if (sdkVersionStr != null && !sdkVersionStr.isEmpty()) {
            try {
                return Integer.parseInt(sdkVersionStr);
            } catch (NumberFormatException ignored) {
            }
        }

        return 0; // 非鸿蒙环境返回0
    }

    /**
     * 检测是否运行在卓易通容器中
     * 
     * @param context Application Context，用于获取包管理器
     * @return true(在卓易通容器中) 或 false(不在卓易通容器中)
     */
    public static boolean isDroiTongEnvironment(@Nullable Context context) {
        // 方法一：检查卓易通容器相关包名（需要context）
        if (context != null) {
            // Each package is probed with getPackageInfo, which throws NameNotFoundException when
            // the package is absent, and the loop stops at the first installed one. With a null
            // context this step is skipped, but the property, directory, cgroup, class and build
            // checks still run.
            PackageManager packageManager = context.getPackageManager();
            boolean hasDroiTongPackage = false;
            for (String packageName : DROITONG_PACKAGES) {
                try {
                    packageManager.getPackageInfo(packageName, 0);
                    hasDroiTongPackage = true;
                    break;
                } catch (PackageManager.NameNotFoundException ignored) {
                    // 包不存在，继续检查下一个
                }
            }

            if (hasDroiTongPackage) {
                return true;
            }
        }

        // 方法二：检查卓易通容器系统属性
        String[] droitongProps = {"ro.droitong.version", "persist.droitong.enabled", "sys.droitong.running"};

        // Unlike detectContainerEnvironment, this check accepts any non-empty value, including "0"
        // or "false".
        for (String prop : droitongProps) {
            String value = getSystemProperty(prop);
            if (value != null && !value.isEmpty()) {
                return true;
            }
        }

        // 方法三：检查卓易通特有目录
        String[] droitongDirs = {"/data/droitong", "/system/droitong", "/data/data/com.aspect.droitong"};

        for (String dir : droitongDirs) {
            File dirFile = new File(dir);
            if (dirFile.exists()) {
                return true;
            }
        }

        // 方法四：检查卓易通容器cgroup标识
        try {
            // The file's lines are joined without separators and then searched case-insensitively.
            // Any read error is ignored and the next check runs.
            File cgroup = new File("/proc/self/cgroup");
            if (cgroup.exists()) {
                BufferedReader reader = new BufferedReader(new FileReader(cgroup));
                StringBuilder sb = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }
                reader.close();

                if (sb.toString().toLowerCase().contains("droitong")) {
                    return true;
                }
            }
        } catch (Exception ignored) {
        }

        // 方法五：反射检查卓易通容器特有类
        try {
            // Class.forName searches this app's own class loader, so the check succeeds only if
            // such a class can be loaded in the current process.
            Class.forName("com.aspect.droitong.DroiTongManager");
            return true;
        } catch (ClassNotFoundException ignored) {
        }

        try {
            Class.forName("com.aspect.droitong.sdk.DroiTongSDK");
            return true;
        } catch (ClassNotFoundException ignored) {
        }

        // 方法六：检查BUILD相关字段
        String buildInfo = (Build.DISPLAY + " " + Build.FINGERPRINT + " " + Build.HOST).toLowerCase();
        // This last fallback matches substrings in DISPLAY, FINGERPRINT and HOST joined by spaces.
        // "aspect" matches if it appears anywhere inside any of those fields.
        return buildInfo.contains("droitong") || buildInfo.contains("aspect");
    }

    /**
     * 检测容器环境
     * 
     * @param context Application Context，用于获取包管理器
     * @return 容器检测结果
     */
    @NonNull
    public static ContainerInfo detectContainerEnvironment(@Nullable Context context) {
        // 方法一：检查容器标识系统属性
        for (String prop : CONTAINER_PROPS) {
            String value = getSystemProperty(prop);
            // Values "0" and "false" (in any case) count as disabled. The first other non-empty
            // value wins, e.g. persist.sys.container=1 gives containerType
            // "property:persist.sys.container=1".
            if (value != null && !value.isEmpty() && !value.equals("0") && !value.toLowerCase().equals("false")) {
                return new ContainerInfo(true, "property:" + prop + "=" + value);
            }
        }

        // 方法二：检查cgroup信息
        boolean cgroupCheck = checkContainerCgroup();
        // The checks run in a fixed order and the first hit sets containerType, so a device that
        // matches several reports only the earliest one.
        if (cgroupCheck) {
            return new ContainerInfo(true, "cgroup");
        }

        // 方法三：检查环境变量（使用System.getenv）
        boolean envCheck = checkContainerEnvironment();
        if (envCheck) {
            return new ContainerInfo(true, "environ");
        }

        // 方法四：检查挂载点
        boolean mountCheck = checkContainerMounts();
        if (mountCheck) {
            return new ContainerInfo(true, "mount");
        }

        // 方法五：卓易通容器检测
        if (isDroiTongEnvironment(context)) {
            // isDroiTongEnvironment runs here as the last fallback and again on its own in
            // detectEnvironment, so its checks can run twice per report.
            return new ContainerInfo(true, "droitong");
        }

        return new ContainerInfo(false, "none");
    }

    /**
     * 检查容器cgroup信息
     */
    private static boolean checkContainerCgroup() {
        try {
            File cgroup = new File("/proc/self/cgroup");
            if (cgroup.exists()) {
                BufferedReader reader = new BufferedReader(new FileReader(cgroup));
                StringBuilder sb = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }
                reader.close();
                String cgroupContent = sb.toString().toLowerCase();
                // These are substring tests on the lowercased, joined content, so "container"
                // matches any cgroup line that contains that word.
                return cgroupContent.contains("docker") || cgroupContent.contains("lxc")
                                || cgroupContent.contains("container") || cgroupContent.contains("isulad")
                                || cgroupContent.contains("droitong");
            }
        } catch (Exception e) {
            // 忽略异常
        }
        return false;
    }

    /**
     * 检查容器环境变量
     */
    private static boolean checkContainerEnvironment() {
        try {
            // 使用System.getenv方式检查环境变量
            String[] containerEnvVars = {"CONTAINER", "DOCKER", "LXC", "ISULAD", "DROITONG"};
            for (String envVar : containerEnvVars) {
                // Only presence matters: a variable set to an empty string still counts as a
                // container hit.
                String value = System.getenv(envVar);
                if (value != null) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            // 忽略异常
        }
        return false;
    }

    /**
     * 检查容器挂载点
     */
    private static boolean checkContainerMounts() {
        try {
            File mounts = new File("/proc/self/mounts");
            if (mounts.exists()) {
                BufferedReader reader = new BufferedReader(new FileReader(mounts));
                StringBuilder sb = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }
                reader.close();
                String mountsContent = sb.toString().toLowerCase();
                // Same joined, lowercased substring approach as the cgroup check, applied to the
                // mount table.
                return mountsContent.contains("droitong") || mountsContent.contains("isulad")
                                || mountsContent.contains("container");
            }
        } catch (Exception e) {
            // 忽略异常
        }
        return false;
    }

    /**
     * 收集鸿蒙相关系统属性信息
     */
    private static void collectHarmonyProperties(@NonNull Map<String, String> detectionDetails) {
        // These values are diagnostic only and feed the details map, not the classification.
        // Missing or empty properties are left out rather than stored as blanks.
        for (String prop : HARMONY_PROPS) {
            String value = getSystemProperty(prop);
            if (value != null && !value.isEmpty()) {
                detectionDetails.put("prop:" + prop, value);
            }
        }

        for (String prop : CONTAINER_PROPS) {
            String value = getSystemProperty(prop);
            if (value != null && !value.isEmpty()) {
                detectionDetails.put("prop:" + prop, value);
            }
        }
    }

    /**
     * 获取系统属性值
     * 
     * @param propertyName 属性键名
     * @return 属性值，获取失败返回null
     */
    @Nullable
    private static String getSystemProperty(@NonNull String propertyName) {
        try {
            Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method getMethod = systemPropertiesClass.getMethod("get", String.class, String.class);
            // The hidden SystemProperties.get(key, default) is called with "" as the default, so a
            // missing property comes back empty and this method returns null.
            String value = (String) getMethod.invoke(null, propertyName, "");

            if (value != null && !value.isEmpty()) {
                return value;
            }
        } catch (Exception e) {
            // 反射方式失败，使用getprop命令备用方案
            try {
                // The getprop fallback runs only when reflection throws, not when it returns an
                // empty value. It returns the first output line trimmed, and the finally block
                // destroys the process.
                Process process = Runtime.getRuntime().exec("getprop " + propertyName);
                try {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                    String line = reader.readLine();
                    reader.close();

                    if (line != null && !line.trim().isEmpty()) {
                        return line.trim();
                    }
                } finally {
                    process.destroy();
                }
            } catch (Exception ignored) {
                // 所有方法都失败，返回null
            }
        }

        return null;
    }

    /**
     * 环境类型枚举
     */
    public enum EnvironmentType {
        /** 非华为设备的安卓环境 */
        PURE_ANDROID,

        /** 华为设备运行EMUI安卓系统 */
        EMUI_ANDROID,

        /** 华为设备运行鸿蒙 2.x */
        HARMONY_2X,

        /** 华为设备运行鸿蒙 3.x */
        HARMONY_3X,

        /** 华为设备运行鸿蒙 4.x */
        HARMONY_4X,

        /** 鸿蒙Next容器环境（包括卓易通容器） */
        HARMONY_NEXT_CONTAINER,

        /** 未知容器环境 */
        UNKNOWN_CONTAINER,

        /** 无法识别的环境 */
        UNKNOWN
    }

    /**
     * 容器信息类
     */
    public static final class ContainerInfo {
        public final boolean inContainer;
        /**
         * This is "none" when nothing matched. Otherwise it is "cgroup", "environ", "mount",
         * "droitong" or a "property:key=value" string from detectContainerEnvironment.
         */
        public final String  containerType;

        public ContainerInfo(boolean inContainer, String containerType) {
            this.inContainer = inContainer;
            this.containerType = containerType;
        }
    }

    /**
     * 环境检测结果类
     */
    public static final class EnvironmentReport {
        public final EnvironmentType environmentType;
        public final boolean         isHuaweiDevice;
        public final boolean         isHarmonyOs;
        /**
         * Holds "", "unknown_harmony", a raw property value, or a major version such as "4.0".
         */
        public final String          harmonyVersion;
        /**
         * This is 0 when neither API-version property parsed as an integer.
         */
        public final int             harmonyApiVersion;
        public final boolean         inContainer;
        public final String          containerType;
        public final boolean         isDroiTongContainer;
        public final String          buildDisplay;
        public final String          buildFingerprint;
        /**
         * Holds every raw value recorded by detectEnvironment, which toString leaves out.
         */
        @NonNull
        public final Map<String, String> properties;

        public EnvironmentReport(EnvironmentType environmentType, boolean isHuaweiDevice, boolean isHarmonyOs,
                                 String harmonyVersion, int harmonyApiVersion, boolean inContainer,
                                 String containerType, boolean isDroiTongContainer, String buildDisplay,
                                 String buildFingerprint, @NonNull HashMap<String, String> properties) {
            this.environmentType = environmentType;
            this.isHuaweiDevice = isHuaweiDevice;
            this.isHarmonyOs = isHarmonyOs;
            this.harmonyVersion = harmonyVersion;
            this.harmonyApiVersion = harmonyApiVersion;
            this.inContainer = inContainer;
            this.containerType = containerType;
            this.isDroiTongContainer = isDroiTongContainer;
            this.buildDisplay = buildDisplay;
            this.buildFingerprint = buildFingerprint;
            this.properties = properties;
        }

        @Override
        public String toString() {
            // Summarises the typed fields, one per line. The properties map is not included.
            StringBuilder sb = new StringBuilder();
            sb.append("========== 环境检测结果 ==========");
            sb.append("\n运行环境类型: ").append(environmentType);
            sb.append("\n是否华为设备: ").append(isHuaweiDevice);
            sb.append("\n是否鸿蒙系统: ").append(isHarmonyOs);
            sb.append("\n鸿蒙版本: ").append(harmonyVersion);
            sb.append("\n鸿蒙API版本: ").append(harmonyApiVersion);
            sb.append("\n是否在容器中: ").append(inContainer);
            sb.append("\n容器类型: ").append(containerType);
            sb.append("\n是否卓易通容器: ").append(isDroiTongContainer);
            sb.append("\nBuild.DISPLAY: ").append(buildDisplay);
            sb.append("\nBuild.FINGERPRINT: ").append(buildFingerprint);
            sb.append("\n==================================");
            return sb.toString();
        }
    }
}
