/*
 * Integer constants grouped in an interface so that implementing classes can use them unqualified:
 * four small general outcomes, then six-digit codes in a 400101 to 400114 block and a 500101 to
 * 500103 block.
 */
package com.lanrator.star.request;

public interface ResultCodes {
    int CODE_OK = 1;
    int CODE_FAILURE = -1;
    int CODE_ERROR = -2;
    int CODE_CANCELLED = -3;

    int CODE_400101 = 400101;
    int CODE_400102 = 400102;
    int CODE_400103 = 400103;
    int CODE_400104 = 400104;
    int CODE_400105 = 400105;
    int CODE_400106 = 400106;
    int CODE_400107 = 400107;
    int CODE_400108 = 400108;
    int CODE_400109 = 400109;
    int CODE_400110 = 400110;
    int CODE_400111 = 400111;
    int CODE_400112 = 400112;
    int CODE_400113 = 400113;
    int CODE_400114 = 400114;


    int CODE_500101 = 500101;
    int CODE_500102 = 500102;
    int CODE_500103 = 500103;
}
