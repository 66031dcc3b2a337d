package com.dallanex.logger.logutility

/** The app's logger builder is the SDK's: one logger, one log file. */
typealias DallanexLoggerBuilder = com.dallanex.kastlesdk.logger.logutility.DallanexLoggerBuilder
