/*
 * STAND-IN for the native nnr library, which reads the Windows registry for RegistryUtil. The
 * registry is the host's and is not here: this plain replacement answers the one JNI call from a
 * text file that stands for the registry, named by the environment variable NNR_REGISTRY.
 * A line [PATH] opens a key (e.g. [HKEY_LOCAL_MACHINE\Software\Example]); the NAME=VALUE lines
 * under it are its values. The answer is the value, or null when the variable, the file, the key
 * or the name is missing.
 */

#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

JNIEXPORT jstring JNICALL Java_com_almenix_nfxcomp_util_RegistryUtil_getRegistryValue(JNIEnv *env, jclass cls, jstring path, jstring name)
{
	const char *file = getenv("NNR_REGISTRY");
	FILE *in;
	const char *key, *value;
	char *line = NULL, *eq;
	size_t size = 0;
	ssize_t length;
	int inKey = 0;
	jstring result = NULL;

	if (file == NULL || (in = fopen(file, "r")) == NULL)
		return NULL;
	key = (*env)->GetStringUTFChars(env, path, NULL);
	value = (*env)->GetStringUTFChars(env, name, NULL);
	while (result == NULL && (length = getline(&line, &size, in)) != -1)
	{
		while (length > 0 && (line[length - 1] == '\n' || line[length - 1] == '\r'))
			line[--length] = '\0';
		if (line[0] == '[' && length > 1 && line[length - 1] == ']')
		{
			line[length - 1] = '\0';
			inKey = strcmp(line + 1, key) == 0;
		}
		else if (inKey && (eq = strchr(line, '=')) != NULL)
		{
			*eq = '\0';
			if (strcmp(line, value) == 0)
				result = (*env)->NewStringUTF(env, eq + 1);
		}
	}
	free(line);
	fclose(in);
	(*env)->ReleaseStringUTFChars(env, path, key);
	(*env)->ReleaseStringUTFChars(env, name, value);
	return result;
}
