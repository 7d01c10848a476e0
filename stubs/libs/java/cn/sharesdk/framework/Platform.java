// Stand-in for ShareSDK (not served): the platform a share went to; callers only receive it.
package cn.sharesdk.framework;

public class Platform {
}
