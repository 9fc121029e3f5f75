#include <jni.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <openssl/evp.h>
#include <openssl/hmac.h>

// Calcola l'HMAC-SHA-1, con la chiave master segreta, del testo composto con il formato e lo restituisce come byte[]
static jbyteArray chiave(JNIEnv *env, const char *formato, ...)
{
	const char *segreto = getenv("NORVEREL_CHIAVE_MASTER");
	va_list args;
	unsigned char md[EVP_MAX_MD_SIZE];
	unsigned int mdlen;
	int len;
	char *testo;
	jbyteArray ris;

	if (segreto == NULL)
	{
		(*env)->ThrowNew(env, (*env)->FindClass(env, "java/lang/IllegalStateException"), "NORVEREL_CHIAVE_MASTER non impostata");
		return NULL;
	}
	va_start(args, formato);
	len = vsnprintf(NULL, 0, formato, args);
	va_end(args);
	testo = malloc(len + 1);
	va_start(args, formato);
	vsnprintf(testo, len + 1, formato, args);
	va_end(args);
	HMAC(EVP_sha1(), segreto, strlen(segreto), (unsigned char *) testo, len, md, &mdlen);
	free(testo);
	ris = (*env)->NewByteArray(env, mdlen);
	(*env)->SetByteArrayRegion(env, ris, 0, mdlen, (jbyte *) md);
	return ris;
}

// Converte un char[] Java in una stringa, per leggerne i caratteri come le altre stringhe
static jstring stringa(JNIEnv *env, jcharArray ccc)
{
	jchar *car = (*env)->GetCharArrayElements(env, ccc, NULL);
	jstring ris = (*env)->NewString(env, car, (*env)->GetArrayLength(env, ccc));
	(*env)->ReleaseCharArrayElements(env, ccc, car, JNI_ABORT);
	return ris;
}

JNIEXPORT jbyteArray JNICALL Java_norveRel_NorveRelInterface_getSessionKey(JNIEnv *env, jclass cls, jstring dds, jlong tcid, jstring path)
{
	const char *d = (*env)->GetStringUTFChars(env, dds, NULL);
	const char *p = (*env)->GetStringUTFChars(env, path, NULL);
	jbyteArray ris = chiave(env, "SessionKey|%s|%lld|%s", d, (long long) tcid, p);

	(*env)->ReleaseStringUTFChars(env, dds, d);
	(*env)->ReleaseStringUTFChars(env, path, p);
	return ris;
}

JNIEXPORT jbyteArray JNICALL Java_norveRel_NorveRelInterface_getSystemKey(JNIEnv *env, jclass cls, jint num, jcharArray ccc)
{
	jstring s = stringa(env, ccc);
	const char *c = (*env)->GetStringUTFChars(env, s, NULL);
	jbyteArray ris = chiave(env, "SystemKey|%d|%s", (int) num, c);

	(*env)->ReleaseStringUTFChars(env, s, c);
	return ris;
}

JNIEXPORT jbyteArray JNICALL Java_norveRel_NorveRelInterface_getValidationKeySystem(JNIEnv *env, jclass cls, jint num1, jint num2)
{
	return chiave(env, "ValidationKeySystem|%d|%d", (int) num1, (int) num2);
}

JNIEXPORT jbyteArray JNICALL Java_norveRel_NorveRelInterface_getSecondaryKey(JNIEnv *env, jclass cls, jcharArray ccc, jlong lll)
{
	jstring s = stringa(env, ccc);
	const char *c = (*env)->GetStringUTFChars(env, s, NULL);
	jbyteArray ris = chiave(env, "SecondaryKey|%s|%lld", c, (long long) lll);

	(*env)->ReleaseStringUTFChars(env, s, c);
	return ris;
}
