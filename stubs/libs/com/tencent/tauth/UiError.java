// Stand-in for the QQ SDK (com.tencent.tauth.UiError): a failed share, which the Tencent stand-in never
// reports.
package com.tencent.tauth;

public class UiError {
}
