/* Stand-in for the game's native library libgame: the C++ game is not rebuilt here.
   Each reward the activity hands to the game is logged through android.util.Log, tag "game". */
#include <jni.h>

static void reward(JNIEnv *env, const char *name)
{
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "game"), (*env)->NewStringUTF(env, name));
}

#define REWARD(name) JNIEXPORT void JNICALL \
	Java_com_raldanex_kuangsaojiangshi_kuangsaojiangshi_##name(JNIEnv *env, jclass cls) { reward(env, #name); }

REWARD(sishiluobo)
REWARD(yibaierluobo)
REWARD(sanqianerjinbi)
REWARD(baqianjinbi)
REWARD(yizhelibao)
REWARD(zhizunlibao)
