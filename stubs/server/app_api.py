"""Stand-in for the app's REST API (Retrofit ApiService, base SERVER_ROOT + "api/"), part of the server
replacement (server.py). State: seed/app.json plus the shared cardholders of seed/common.json.

A caller is known by its SecurityToken header: a token of app.json "sessions", or the securityToken a module
stored on a cardholder when it issued one. PINs live on the shared cardholder record: appPin, tempPin (6 digits,
issued by ForgotPin or the SDK side, mailed to the inbox of sdk_api.py) and tempPinWrong (wrong tries; the third voids the temp PIN).
SendOTP texts a 4-digit code to the number (inbox: GET api/texts/<number>); the third wrong code voids it.
UserAgreement reads userAgreementAccepted, which the SDK's ValidateUser sets (it follows the accepted agreement).
"""
import datetime, random, uuid

MAX_WRONG = 3
DEACTIVATED = 'Your account is no longer active, please contact your authorizer for more information.'


def user_by_token(server, token):
    cid = server.state['app']['sessions'].get(token)
    for c in server.state['common']['cardholders']:
        if token and (c['cardholderId'] == cid or c.get('securityToken') == token):
            return c


def register(server):
    app, common = server.state['app'], server.state['common']
    otps = {}  # cardholderId -> pending OTP
    texts = []  # (number, body) of each text message sent

    @server.route('GET', 'api/texts/{number}')
    def text_inbox(req):
        # The phone's inbox: what was texted to the number, newest last.
        return 200, [b for n, b in texts if n == digits(req.params['number'])]

    def ok(data=None, message='Success'):
        return 200, {'isSuccess': True, 'message': message, 'tokenStatus': 'Valid', 'errorCode': 0, 'data': data}

    def fail(message, code=9002, token='Valid'):
        return 200, {'isSuccess': False, 'message': message, 'tokenStatus': token, 'errorCode': code, 'data': None}

    def authed(method, path):
        def wrap(fn):
            def handler(req):
                c = user_by_token(server, req.headers.get('SecurityToken'))
                if c is None:
                    return fail('Invalid security token.', 9009, 'Invalid')
                if c.get('deactivated'):
                    return fail(DEACTIVATED)
                return fn(req, c, app['cardholders'].get(str(c['cardholderId']), {}))
            return server.route(method, 'api/' + path)(handler)
        return wrap

    def by_email(email):
        return next((c for c in common['cardholders'] if c['email'].lower() == (email or '').lower()), None)

    def digits(s):
        return ''.join(ch for ch in (s or '') if ch.isdigit())

    @server.route('POST', 'api/UserAgreement')
    def user_agreement(req):
        body = req.json()
        c = by_email(body.get('EmailId'))
        if c is None:
            return fail('The e-mail address is not registered.', 9002)
        if body.get('MobileNumber') and digits(body['MobileNumber']) != c['mobileNumber']:
            return fail('The mobile number does not match our records.', 9004)
        accepted = bool(c.get('userAgreementAccepted'))
        return ok({'cardHolderId': c['cardholderId'], 'isEulaAccepted': accepted, 'isTcAccepted': accepted})

    @authed('POST', 'ApplicationData')
    def application_data(req, c, extra):
        body = req.json()
        e = common['enterprise']
        today = datetime.date.today().isoformat()
        card = {'externalNumber': c['cardNumber'], 'cardID': str(c['cardholderId']), 'cardNumber': int(c['cardNumber']),
                'cardFormatID': 1, 'bitCount': 26, 'sourceGuid': c['cardholderGUID']}
        details = {'firstName': c['firstName'], 'lastName': c['lastName'], 'mobileNumber': c['mobileNumber'],
                   'countryCode': c['countryCode'], 'enterpriseID': e['enterpriseId'], 'enterpriseName': e['enterpriseName'],
                   'lastUpdatedDate': body.get('LastUpdatedDate') or today, 'appLatestVersion': app['appLatestVersion'],
                   'phoneNumberVerified': c.get('phoneNumberVerified', extra.get('phoneNumberVerified'))}
        details.update({k: extra.get(k) for k in ('userType', 'buildingNumber', 'isIc', 'isBleEnabledInst', 'enterpriseFlag')})
        subs = [dict(s, enterpriseId=e['enterpriseId']) for s in app['enterpriseSubscriptions']]
        return ok({'serviceUUID': app['serviceUUID'], 'cardholderDetails': details, 'instAlertEnabled': extra.get('instAlertEnabled'),
                   'pin': c.get('appPin'), 'instId': extra.get('instId'), 'enterpriseSubscriptions': subs,
                   'enterpriseConfiguration': app['enterpriseConfiguration'], 'cardDetails': card, 'cardDetailsList': [card],
                   'parkerFlags': extra.get('parkerFlags', 0), 'isSymPark': extra.get('isSymPark', False),
                   'readerInstSubscription': [dict(s, buildingId=extra.get('buildingId'), instId=extra.get('instId')) for s in subs],
                   'appReviewSetting': app['appReviewSetting']})

    @authed('POST', 'SetAppPin')
    def set_app_pin(req, c, extra):
        pin = req.json().get('AppPin') or ''
        if not pin.isdigit() or not 4 <= len(pin) <= 6:
            return fail('The PIN must be 4 to 6 digits.')
        if pin == c.get('appPin'):
            return 400, {'code': 9010, 'description': 'The new PIN must differ from your current PIN.'}
        c['appPin'] = pin
        return ok('', 'Your PIN has been set successfully.')

    @authed('POST', 'ForgotPin')
    def forgot_pin(req, c, extra):
        body = req.json()
        if (body.get('EmailId') or '').lower() != c['email'].lower():
            return fail('The e-mail address does not match the registered user.', 9002)
        c['tempPin'], c['tempPinWrong'] = '%06d' % random.randrange(10 ** 6), 0
        server.state['sdk_live']['mail'].append({'to': c['email'], 'body': 'Your temporary PIN is %s.' % c['tempPin']})
        return ok({'userType': str(extra.get('userType')), 'userStatus': 'Active',
                   'securityToken': req.headers.get('SecurityToken'), 'instAlertEnabled': extra.get('instAlertEnabled'),
                   'isDualPinSubscribed': False, 'nfcCards': ''}, 'Pin has been sent to you on your registered email id.')

    @authed('POST', 'ValidateTempPin')
    def validate_temp_pin(req, c, extra):
        pin = req.json().get('TempPin') or ''
        if not c.get('tempPin'):
            return fail('No temporary PIN is active. Please request a new temporary PIN.', 9011)
        if pin == c['tempPin']:
            c['tempPin'], c['tempPinWrong'] = None, 0
            return ok('', 'Temporary PIN verified.')
        c['tempPinWrong'] = c.get('tempPinWrong', 0) + 1
        left = MAX_WRONG - c['tempPinWrong']
        if left <= 0:
            c['tempPin'] = None
            return fail('Too many incorrect attempts. Please request a new temporary PIN.', 9011)
        return fail('Incorrect temporary PIN. %d attempt%s left.' % (left, '' if left == 1 else 's'), 9011)

    @authed('POST', 'MyDallanexToken')
    def my_dallanex_token(req, c, extra):
        if not c.get('appPin') or req.json().get('AuthorizerPin') != c['appPin']:
            return fail('Incorrect PIN.', 9011)
        c['portalToken'] = uuid.uuid4().hex
        return ok(c['portalToken'])

    @authed('GET', 'GetKPKToken')
    def kpk_token(req, c, extra):
        if not any(s['moduleId'] == 95 for s in app['enterpriseSubscriptions']):
            return fail('Parking is not part of your subscription.')
        c['parkingToken'] = uuid.uuid4().hex
        return ok(c['parkingToken'])

    @authed('GET', 'GetContactDetails')
    def contact_details(req, c, extra):
        return ok(app['contactDetails'])

    @authed('GET', 'GetWebviewDetails')
    def webview_details(req, c, extra):
        return ok({'webviewDetails': app['webviewDetails']})

    @authed('GET', 'GetDateAndTimeFeature')
    def date_and_time(req, c, extra):
        if not req.query.get('datetime'):
            return fail('The device date and time are required.')
        eid = str(common['enterprise']['enterpriseId'])
        return ok({'serverDateTime': datetime.datetime.now().strftime('%Y-%m-%dT%H:%M:%S'),
                   'features': [f for f in app['features'] if eid in f['enterpriseId']]})

    @authed('POST', 'GetCovidQuestionnaire')
    def questionnaire(req, c, extra):
        q = dict(app['questionnaire'])
        subscribed = {s['moduleId'] for s in app['enterpriseSubscriptions']}
        q['isQuestionnaireSubscribed'] = any(m['moduleId'] in subscribed for m in q['questionnaireModuleList'])
        q['isQuestionnaireVersionChanged'] = str(req.json().get('QuestionnaireId')) != str(q['questionnaireID'])
        return ok(q)

    @authed('POST', 'SendOTP')
    def send_otp(req, c, extra):
        body = req.json()
        number, code = digits(body.get('MobileNumber')), body.get('DialingCode') or ''
        if not 7 <= len(number) <= 15 or not code:
            return fail('Please enter a valid mobile number.', 9004)
        if any(o is not c and o['mobileNumber'] == number for o in common['cardholders']):
            return fail('The number you entered is already registered with us. Please enter a new number.', 9004)
        if body.get('ResendOtpFlag') and c['cardholderId'] not in otps:
            return fail('No code was sent to resend. Please request a new code.', 9004)
        otps[c['cardholderId']] = {'otp': '%04d' % random.randrange(10 ** 4), 'number': number, 'code': code, 'wrong': 0}
        texts.append((number, 'Your verification code is %s.' % otps[c['cardholderId']]['otp']))
        return ok(None, 'A verification code has been sent to your mobile number.')

    @authed('POST', 'VerifyOTP')
    def verify_otp(req, c, extra):
        body, pending = req.json(), otps.get(c['cardholderId'])
        if pending is None or digits(body.get('mobileNumber')) != pending['number']:
            return fail('No verification code was sent to this number.', 9004)
        if body.get('pin') != pending['otp']:
            pending['wrong'] += 1
            if pending['wrong'] >= MAX_WRONG:
                del otps[c['cardholderId']]
            return fail('Invalid OTP', 9011)
        del otps[c['cardholderId']]
        c.update(mobileNumber=pending['number'], countryCode=pending['code'], phoneNumberVerified=True)
        return ok('Mobile number verified.')

    @authed('POST', 'GetMissingNotification')
    def missing_notifications(req, c, extra):
        body, eid = req.json(), common['enterprise']['enterpriseId']
        have, have_inc = set(body.get('MessageId') or []), set(body.get('IncidentIds') or [])
        data = [{k: m[k] for k in ('subject', 'body', 'messageDate', 'messageId')}
                for m in app['messages'] if m['enterpriseId'] == eid and m['messageId'] not in have]
        incidents = [{k: v for k, v in i.items() if k != 'enterpriseId'} for i in app['incidents']
                     if body.get('IsAuthorizer') and i['enterpriseId'] == eid and i['IncidentIds'] not in have_inc]
        return ok({'MissingData': data, 'MissingIncident': incidents})

    @authed('POST', 'GetEmergencyDocs')
    def emergency_docs(req, c, extra):
        body = req.json()
        if body.get('enterpriseId') != common['enterprise']['enterpriseId']:
            return fail('You have no access to this enterprise.')
        docs = [{k: v for k, v in d.items() if k not in ('enterpriseId', 'buildingId')} for d in app['emergencyDocs']
                if d['enterpriseId'] == body['enterpriseId'] and d['buildingId'] in (0, body.get('buildingId'))]
        expires = datetime.datetime.now() + datetime.timedelta(hours=1)
        return ok({'EmergencyDocs': docs, 'UrlExpiration': expires.strftime('%Y-%m-%dT%H:%M:%S')})
