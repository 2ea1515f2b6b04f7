/* Stand-in for the photo filter library's native pixel code: see NativeImageProcessor.java. */
#include <jni.h>

static int clamp(float v) {
    return v < 0 ? 0 : v > 255 ? 255 : (int) (v + 0.5f);
}

JNIEXPORT void JNICALL Java_com_zomato_photofilters_imageprocessors_NativeImageProcessor_apply(
        JNIEnv *env, jclass cls, jintArray array, jint brightness, jfloat contrast, jfloat saturation, jint tint) {
    jsize n = (*env)->GetArrayLength(env, array);
    jint *px = (*env)->GetIntArrayElements(env, array, NULL);
    float amount = ((tint >> 24) & 0xff) / 255.0f;
    for (jsize i = 0; i < n; i++) {
        float c[3];
        for (int k = 0; k < 3; k++) {
            c[k] = (px[i] >> (16 - 8 * k)) & 0xff;
            c[k] = clamp((c[k] + brightness - 128) * contrast + 128);
        }
        float grey = 0.299f * c[0] + 0.587f * c[1] + 0.114f * c[2];
        jint out = px[i] & 0xff000000;
        for (int k = 0; k < 3; k++) {
            float v = clamp(grey + (c[k] - grey) * saturation);
            v += (((tint >> (16 - 8 * k)) & 0xff) - v) * amount;
            out |= clamp(v) << (16 - 8 * k);
        }
        px[i] = out;
    }
    (*env)->ReleaseIntArrayElements(env, array, px, 0);
}
