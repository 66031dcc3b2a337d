package com.dallanex.kastlesdk.logger.logutility

import android.app.Application

/** Formatter the logger holds for its file; built with the logger's application. */
class LogFormatter(val application: Application?)
