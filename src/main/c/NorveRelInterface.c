#include <jni.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>
#include <openssl/evp.h>

// Calcola lo SHA-1 del testo composto con il formato e lo restituisce come byte[]
static jbyteArray chiave(JNIEnv *env, const char *formato, ...)
{
	va_list args;
	unsigned char md[EVP_MAX_MD_SIZE];
	unsigned int mdlen;
	int len;
	char *testo;
	jbyteArray ris;

	va_start(args, formato);
	len = vsnprintf(NULL, 0, formato, args);
	va_end(args);
	testo = malloc(len + 1);
	va_start(args, formato);
	vsnprintf(testo, len + 1, formato, args);
	va_end(args);
	EVP_Digest(testo, len, md, &mdlen, EVP_sha1(), NULL);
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
