package com.dallanex.visitormanagement.ui.enums

/** iCalendar values sent with a visit; customToString gives the wire form (REQ_PARTICIPANT -> REQ-PARTICIPANT). */
enum class ROLE { REQ_PARTICIPANT; fun customToString() = name.replace('_', '-') }

enum class VISITOR_TYPES { INDIVIDUAL; fun customToString() = name.replace('_', '-') }

enum class PARTICIPATION_STATUS { NEEDS_ACTION; fun customToString() = name.replace('_', '-') }

enum class INTENDED_STATUS { BUSY; fun customToString() = name.replace('_', '-') }

enum class TRANSPARENCY { OPAQUE; fun customToString() = name.replace('_', '-') }

enum class MEETING_STATUS { CONFIRMED; fun customToString() = name.replace('_', '-') }
